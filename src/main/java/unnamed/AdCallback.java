/*
 * Callback interface that reports either a loaded ad as a Tag or an error message.
 */
package unnamed;

/**
 * 广告回调
 */
public interface AdCallback {

    void onAdLoaded(Tag tag);

    void onAdError(String errorMsg);
}
