/*
 * Declares a content page that supplies its fragment, receives events and visibility changes, and
 * is torn down through onDestroy; EmptyContentHolder is a do-nothing fallback that reports the
 * UNKNOWN type and hands out a blank Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentHolder extends ContentHost {

    Fragment createFragment();

    void onEvent(AdCallback3 AdCallback3);

    void setUserVisibleHint(boolean visibleToUser);


    final class EmptyContentHolder implements ContentHolder {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void onEvent(AdCallback3 AdCallback3) {

        }

        @Override
        public Fragment createFragment() {
            return new Fragment();
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {

        }
    }
}
