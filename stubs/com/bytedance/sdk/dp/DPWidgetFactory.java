// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; the factory: drama lists and details come from the catalogue file (drama-catalogue.json beside this
// class on the class path) by the offset, count and ids asked, answered on the main thread; widgets are plain views.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class DPWidgetFactory implements IDPWidgetFactory {
    static final DPWidgetFactory INSTANCE = new DPWidgetFactory();

    private final Handler main = new Handler(Looper.getMainLooper());
    private List<DPDrama> catalogue;

    synchronized List<DPDrama> catalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (InputStream in = DPWidgetFactory.class.getResourceAsStream("drama-catalogue.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while (in != null && (read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                JSONArray list = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    DPDrama drama = new DPDrama();
                    drama.id = json.getLong("id");
                    drama.title = json.optString("title");
                    drama.coverImage = json.optString("coverImage");
                    drama.status = json.optInt("status");
                    drama.total = json.optInt("total");
                    drama.type = json.optString("type");
                    drama.desc = json.optString("desc");
                    catalogue.add(drama);
                }
            } catch (Exception e) {
                catalogue.clear();
            }
        }
        return catalogue;
    }

    @Override
    public void requestAllDrama(int offset, int count, boolean ordered, DramaCallback callback) {
        List<DPDrama> all = catalogue();
        List<DPDrama> page = new ArrayList<>();
        for (int i = Math.max(offset, 0); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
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
