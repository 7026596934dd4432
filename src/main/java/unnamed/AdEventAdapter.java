/*
 * Gives every ContentAdListener callback an empty body, so a subclass overrides only the events it
 * cares about.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * @description:空实现的适配器
 */
public class AdEventAdapter implements ContentAdListener {

    @Override
    public void onAdEvent(ContentAdType adType, String contentId) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShown(ContentAdType adType) {
    }

    @Override
    public void onAdRequested(ContentAdType adType) {
    }

    @Override
    public void onAdClicked(ContentAdType adType) {
    }

    @Override
    public String getAdPosition() {
        // An empty string is returned rather than null, so callers that read the position always
        // get a non-null value.
        return "";
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onLoadedError(String detail) {

    }
}
