// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api, content side; not served by the registry): no network; the tube (drama) page: tube lists and details answer empty
// (or from what a test supplied) by the page, size and ids asked, answered on the main thread; pages are plain views.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;

public class KsTubePage {
    private static List<KSTubeChannelData> catalogue = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Fragment fragment = new PlainFragment();
    private final KsScene scene;
    private final KSTubeParam param;
    private PageInteractListener pageInteractListener;

    public KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param;
        ((PlainFragment) fragment).page = this;
    }

    static synchronized List<KSTubeChannelData> catalogue() {
        return catalogue;
    }

    /** Test-only: the tubes the lists and details answer from (none by default). */
    public static synchronized void supply(List<KSTubeChannelData> tubes) {
        catalogue = new ArrayList<>(tubes);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public KsScene getScene() {
        return scene;
    }

    public KSTubeParam getParam() {
        return param;
    }

    /** Pages of the supplied tubes, the first page being 1. */
    public void requestTube(int pageNum, int pageSize, KSTubeLoadListener listener) {
        List<KSTubeChannelData> all = catalogue();
        List<KSTubeChannelData> page = new ArrayList<>();
        for (int i = Math.max(pageNum - 1, 0) * pageSize; i < all.size() && page.size() < pageSize; i++) {
            page.add(all.get(i));
        }
        main.post(() -> listener.onSuccess(new KSTubeResult(page)));
    }

    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        List<KSTubeChannelData> found = new ArrayList<>();
        for (KSTubeChannelData tube : catalogue()) {
            if (ids != null && ids.contains(tube.tubeId)) {
                found.add(tube);
            }
        }
        main.post(() -> listener.onSuccess(new KSTubeResult(found)));
    }

    /** The content page of a tube given by its detail parameter (a supplied tube); null for anything else. */
    public KsContentPage loadTubeContentPage(Object tubeDetailParam) {
        if (!(tubeDetailParam instanceof KSTubeChannelData)) {
            return null;
        }
        KSTubeChannelData tube = (KSTubeChannelData) tubeDetailParam;
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.id = String.valueOf(tube.tubeId);
        KSTubeData data = new KSTubeData();
        data.tubeId = tube.tubeId;
        data.tubeName = tube.tubeName;
        data.authorId = tube.authorId;
        data.authorName = tube.authorName;
        data.totalEpisodeCount = tube.totalEpisodeCount;
        data.playCount = tube.playCount;
        data.coverUrl = tube.coverUrl;
        data.isFinished = tube.isFinished;
        data.freeEpisodeCount = tube.freeEpisodeCount;
        data.unlockEpisodeCount = tube.unlockEpisodeCount;
        data.episodeNumber = 1;
        item.tubeData = data;
        return new KsContentPage(item);
    }

    public void setPageInteractListener(PageInteractListener listener) {
        this.pageInteractListener = listener;
    }

    public PageInteractListener getPageInteractListener() {
        return pageInteractListener;
    }

    /** What the tube page tells its host: a tube was picked (the stand-in raises it only when a test does). */
    public interface PageInteractListener {
        void onTubeClick(KSTubeChannelData tube);
    }

    public static final class PlainFragment extends Fragment {
        /** The tube page this fragment shows (a test raises the SDK's events on it). */
        public KsTubePage page;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
