// Stand-in for com.kwad.sdk.api.KsImage (Kuaishou ad image).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
