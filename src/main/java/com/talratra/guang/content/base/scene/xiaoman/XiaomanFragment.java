/*
 * Describes a screen component that supplies an androidx Fragment, answers back presses, can be
 * destroyed, and takes an ActivityListener and, through LoadingCallback, a StatusListener.
 * SimpleXiaomanFragment is a minimal implementation. It never reports a back press as handled and
 * keeps neither listener, so it never calls changeLoading or changeError on its host. Each time it
 * is asked for a Fragment it creates a new, empty one.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.StringDecoder;
import unnamed.ActivityListener;
import unnamed.StatusListener;
import unnamed.LoadingCallback;

public interface XiaomanFragment extends LoadingCallback {

    /**
     * The boolean result tells the caller whether this component handled the press.
     */
    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(ActivityListener activityListener);

    /**
     * Holds no state: no field is kept between calls, so calling destroy and then using the object
     * again behaves the same as before.
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737761L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, so the host always goes on with its own back handling.
            return false;
        }

        @Override
        public void destroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737761L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long currentTimeMillis = System.currentTimeMillis();
            // A new Fragment is built on every call, so two calls give two distinct instances. A
            // host that adds the result should keep that reference rather than call again to find
            // it.
            Fragment fragment = new Fragment();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737761L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        /**
         * The ActivityListener is dropped; nothing here calls back into the host activity.
         */
        @Override
        public void setExtraFunction(ActivityListener activityListener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737761L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The StatusListener is not stored, so a host that waits for this component to hide its
         * loading view must hide it itself.
         */
        @Override
        public void setLoading(StatusListener statusListener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065737761L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
