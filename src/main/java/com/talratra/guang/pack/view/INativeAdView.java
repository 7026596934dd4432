package com.talratra.guang.pack.view;

import unnamed.BaseAdView;

/**
 * Native ad view layout; NativeAdLayout declares the view accessors, this the ad data it renders.
 */
public interface INativeAdView {
    /** Binds the loaded ad (texts, images, click views) into the layout. */
    void setNativeDate(BaseAdView<?> data);

    /** Whether the user may close the ad view. */
    void setDismissible(boolean dismissible);
}
