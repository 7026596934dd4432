package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/** The Kuaishou drama content page as the hub's callers see it: the page, its wrappers and its listeners. */
public interface GZKsContentPage {

    interface ContentPage {
    }

    interface Page {
    }

    interface PageWrapper {
        /** The page to embed. */
        androidx.fragment.app.Fragment getFragment();
    }

    interface ContentCallback {
    }

    interface PageCallback {
    }

    interface PageConfig {
    }

    interface PageListener {
        void onPageEnter(unnamed.KsContentItem item);

        void onPageLeave(unnamed.KsContentItem item);

        void onPagePause(unnamed.KsContentItem item);

        void onPageResume(unnamed.KsContentItem item);
    }

    interface VideoListener {
        void onVideoPlayCompleted(unnamed.KsContentItem item);

        void onVideoPlayError(unnamed.KsContentItem item, int code, int extra);

        void onVideoPlayPaused(unnamed.KsContentItem item);

        void onVideoPlayResume(unnamed.KsContentItem item);

        void onVideoPlayStart(unnamed.KsContentItem item);
    }

    interface PlaybackListener {
    }

    interface DialogDismissListener {
    }

    interface OutEntranceClickListener {
    }

    interface TubePageInteractListener {
        /** A drama (tube) of the page was picked. */
        void onTubeClick(unnamed.TubeInfo tube);
    }

    interface InteractListener {
        /** A locked episode is about to play: the listener unlocks it (reward ad, ticket) and answers the callback. */
        void showAdIfNeeded(android.app.Activity activity, unnamed.KsContentItem item, RewardCallback rewardCallback);

        boolean canPlayWithoutAd(unnamed.KsContentItem item);

        interface RewardCallback {
            void onRewardArrived();

            void onRewardFail(int code);
        }
    }
}
