// Stand-in for com.kwad.sdk.api.model.KsExtraRewardType (Kuaishou extra-reward kind, an int annotation).
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
