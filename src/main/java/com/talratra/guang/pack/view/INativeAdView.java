package com.talratra.guang.pack.view;

/**
 * Marker type of a native ad view layout; NativeAdLayout declares the view accessors.
 */
public interface INativeAdView {
}
