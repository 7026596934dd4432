// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api, content side; not served by the registry): no network; a content page is a plain view in a fragment; it raises no play events by itself.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeData;

public class KsContentPage {
    private final Fragment fragment = new KsTubePage.PlainFragment();
    private PageListener pageListener;
    private VideoListener videoListener;
    private final ContentItem item;

    public KsContentPage(ContentItem item) {
        this.item = item;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ContentItem getCurrentItem() {
        return item;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    /** One item of the page: an episode of a tube (drama). */
    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, int extra);
    }
}
