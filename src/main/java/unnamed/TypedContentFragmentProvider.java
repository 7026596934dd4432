/*
 * Declares a provider that loads content for an ad space ID, reports through a
 * ContentLoadCallback, and builds the Fragment that shows it, adding these two methods to those of
 * ContentHost. The nested default implementation is an inert fallback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface TypedContentFragmentProvider extends ContentHost {
    /**
     * 默认的内容Fragment提供类
     */
    final class DefaultContentFragmentProvider implements TypedContentFragmentProvider {
        /**
         * Always reports ContentType.UNKNOWN.
         */
        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            ContentType unknown = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065737745L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return unknown;
        }

        /**
         * Returns without touching the callback, so a caller waiting for success or error hears
         * nothing.
         */
        @Override
        public void loadContent(String str, ContentLoadCallback contentLoadCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065737745L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Builds a new, empty Fragment on every call and ignores the ID, so two calls never share
         * an instance.
         */
        @Override
        public Fragment createFragment(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065737745L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fragment;
        }

        /**
         * Nothing to release, since the default keeps no state.
         */
        @Override
        public void onDestroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065737745L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载内容
     *
     * @param contentLoadCallback 加载回调
     */
    void loadContent(String adSpaceId, ContentLoadCallback contentLoadCallback);

    /**
     * 创建要展示的Fragment
     */
    Fragment createFragment(String adSpaceId);
}
