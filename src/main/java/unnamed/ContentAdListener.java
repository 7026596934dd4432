/*
 * Receives callbacks across a content ad's life: request, show, click, close, load success or
 * failure, typed events with messages, and its position.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public interface ContentAdListener {
    void onAdEvent(ContentAdType adType, String message);

    void onAdClosed();

    void onAdShown(ContentAdType adType);

    void onAdRequested(ContentAdType adType);

    void onAdClicked(ContentAdType adType);

    String getAdPosition();

    void onLoaded();

    void onLoadedError(String message);
}
