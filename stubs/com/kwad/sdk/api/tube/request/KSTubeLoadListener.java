// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api, content side; not served by the registry): no network; told the answer to a tube request.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onError(int code, String msg);

    void onSuccess(KSTubeResult tubeResult);
}
