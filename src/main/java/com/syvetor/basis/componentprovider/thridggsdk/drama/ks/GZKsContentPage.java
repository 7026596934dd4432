package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

/** The Kuaishou drama content page as the hub's callers see it: the page, its wrappers and its listeners. */
public interface GZKsContentPage {

    interface ContentPage {
    }

    interface Page {
    }

    interface PageWrapper {
    }

    interface ContentCallback {
    }

    interface PageCallback {
    }

    interface PageConfig {
    }

    interface PageListener {
    }

    interface VideoListener {
    }

    interface PlaybackListener {
    }

    interface DialogDismissListener {
    }

    interface OutEntranceClickListener {
    }

    interface TubePageInteractListener {
    }

    interface InteractListener {

        interface RewardCallback {
        }
    }
}
