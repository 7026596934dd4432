// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; the factory: drama lists and details answer empty
// (or from what a test supplied) by the offset, count and ids asked, answered on the main thread; widgets are plain views.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DPWidgetFactory implements IDPWidgetFactory {
    static final DPWidgetFactory INSTANCE = new DPWidgetFactory();

    private final Handler main = new Handler(Looper.getMainLooper());
    private List<DPDrama> catalogue = new ArrayList<>();

    synchronized List<DPDrama> catalogue() {
        return catalogue;
    }

    /** Test-only: the dramas the lists and details answer from (none by default). */
    public static synchronized void supply(List<DPDrama> dramas) {
        INSTANCE.catalogue = new ArrayList<>(dramas);
    }

    @Override
    public void requestAllDrama(int pageNo, int count, boolean ordered, DramaCallback callback) {
        List<DPDrama> all = catalogue();
        List<DPDrama> page = new ArrayList<>();
        // pages count from 1, each holds up to count dramas
        long start = Math.max(pageNo - 1, 0) * (long) count;
        for (long i = start; i < all.size() && page.size() < count; i++) {
            page.add(all.get((int) i));
        }
        main.post(() -> callback.onSuccess(page, new HashMap<>()));
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (DPDrama drama : catalogue()) {
            if (ids != null && ids.contains(drama.id)) {
                found.add(drama);
            }
        }
        main.post(() -> callback.onSuccess(found, new HashMap<>()));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new Widget(params.index);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new Widget(0);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new Widget(0);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new Widget(0);
    }

    /** A widget: a fragment showing a plain view, keeping the episode it is at. */
    static final class Widget implements IDPWidget {
        private final Fragment fragment = new PlainFragment();
        private int index;
        long position;

        Widget(int index) {
            this.index = index;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void backRefresh() {
        }

        @Override
        public void refresh() {
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public int getCurrentDramaIndex() {
            return index;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            this.index = index;
        }

        @Override
        public void seekTo(long time) {
            position = time;
        }
    }

    public static final class PlainFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable android.os.Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
