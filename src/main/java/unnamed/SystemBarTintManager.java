package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {

    static {
        // Value read through reflection; consulted when checking for a navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method m = c.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                m.setAccessible(true);
                systemPropertyValue = (String) m.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                systemPropertyValue = null;
            }
        }
    }

    private static String systemPropertyValue;

    /**
     * The default system bar tint color value.
     */
    public static final int TINT_COLOR = 0x99000000;

    private final SystemBarConfig mConfig;
    private boolean mStatusBarAvailable;
    private boolean mNavBarAvailable;
    private boolean mStatusBarTintEnabled;
    private boolean mNavBarTintEnabled;
    private View mStatusTintView;
    private View mNavTintView;

    /**
     * Constructor.
     *
     * @param activity The host activity.
     */
    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // check theme attrs
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                mStatusBarAvailable = a.getBoolean(0, false);
                mNavBarAvailable = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                mStatusBarAvailable = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                mNavBarAvailable = true;
            }
        }

        mConfig = new SystemBarConfig(activity, mStatusBarAvailable, mNavBarAvailable);
        // device might not have virtual navigation keys
        if (!mConfig.hasNavBar()) {
            mNavBarAvailable = false;
        }

        if (mStatusBarAvailable) {
            setupStatusBarView(activity, decorViewGroup);
        }
        if (mNavBarAvailable) {
            setupNavBarView(activity, decorViewGroup);
        }

    }

    /**
     * Enable tinting of the system status bar.
     * <p>
     * If the platform is running Jelly Bean or earlier, or translucent system
     * UI modes have not been enabled in either the theme or via window flags,
     * then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        if (mStatusBarAvailable) {
            mStatusTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of the system navigation bar.
     * <p>
     * If the platform does not have soft navigation keys, is running Jelly Bean
     * or earlier, or translucent system UI modes have not been enabled in either
     * the theme or via window flags, then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavBarTintEnabled = enabled;
        if (mNavBarAvailable) {
            mNavTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint to all system UI bars.
     *
     * @param color The color of the background tint.
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavigationBarTintColor(color);
    }

    /**
     * Apply the specified drawable or color resource to all system UI bars.
     *
     * @param res The identifier of the resource.
     */
    public void setTintResource(int res) {
        setStatusBarTintResource(res);
        setNavigationBarTintResource(res);
    }

    /**
     * Apply the specified drawable to all system UI bars.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarTintDrawable(drawable);
        setNavigationBarTintDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     *
     * @param alpha The alpha to use
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavigationBarAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the system status bar.
     *
     * @param color The color of the background tint.
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarAvailable) {
            mStatusTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system status bar.
     *
     * @param res The identifier of the resource.
     */
    public void setStatusBarTintResource(int res) {
        if (mStatusBarAvailable) {
            mStatusTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system status bar.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    @SuppressWarnings("deprecation")
    public void setStatusBarTintDrawable(Drawable drawable) {
        if (mStatusBarAvailable) {
            mStatusTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system status bar.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        if (mStatusBarAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mStatusTintView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the system navigation bar.
     *
     * @param color The color of the background tint.
     */
    public void setNavigationBarTintColor(int color) {
        if (mNavBarAvailable) {
            mNavTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system navigation bar.
     *
     * @param res The identifier of the resource.
     */
    public void setNavigationBarTintResource(int res) {
        if (mNavBarAvailable) {
            mNavTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system navigation bar.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    @SuppressWarnings("deprecation")
    public void setNavigationBarTintDrawable(Drawable drawable) {
        if (mNavBarAvailable) {
            mNavTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system navigation bar.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavigationBarAlpha(float alpha) {
        if (mNavBarAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mNavTintView.setAlpha(alpha);
        }
    }

    /**
     * Get the system bar configuration.
     *
     * @return The system bar configuration for the current device configuration.
     */
    public SystemBarConfig getConfig() {
        return mConfig;
    }

    /**
     * Is tinting enabled for the system status bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isStatusBarTintEnabled() {
        return mStatusBarTintEnabled;
    }

    /**
     * Is tinting enabled for the system navigation bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isNavBarTintEnabled() {
        return mNavBarTintEnabled;
    }

    private void setupStatusBarView(Context context, ViewGroup decorViewGroup) {
        mStatusTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mConfig.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (mNavBarAvailable && !mConfig.isTablet()) {
            params.rightMargin = mConfig.getNavBarWidth();
        }
        mStatusTintView.setLayoutParams(params);
        mStatusTintView.setBackgroundColor(TINT_COLOR);
        mStatusTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mStatusTintView);
    }

    public static String getSystemPropertyValue() {
        return systemPropertyValue;
    }

    private void setupNavBarView(Context context, ViewGroup decorViewGroup) {
        mNavTintView = new View(context);
        FrameLayout.LayoutParams params;
        if (mConfig.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mConfig.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    mConfig.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        mNavTintView.setLayoutParams(params);
        mNavTintView.setBackgroundColor(TINT_COLOR);
        mNavTintView.setVisibility(View.GONE);
        decorViewGroup.addView(mNavTintView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     */
    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final boolean translucentStatus;
        private final boolean translucentNav;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean navBarPresent;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean isLandscape;
        private final float smallestWidthDp;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = readActionBarHeight(activity);
            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            navBarPresent = navBarHeight > 0;
            translucentStatus = translucentStatusBar;
            translucentNav = traslucentNavBar;
        }

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity a) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                a.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                a.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Does the device have a navigation bar?
         *
         * @return True if a navigation bar height was found, False otherwise.
         */
        public boolean hasNavBar() {
            return navBarPresent;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        @SuppressWarnings("unused")
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Get the width of the navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the navigation bar is
         * not present, returns 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param includeShadow If this is True, the action bar height is added.
         * @return The top layout inset (in pixels).
         */
        public int getTopInset(boolean includeShadow) {
            return (translucentStatus
                    ? statusBarHeight : 0) + (includeShadow ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the screen.
         *
         * @return The bottom layout inset (in pixels).
         */
        public int getBottomInset() {
            return (translucentNav && isTablet()) ? navBarHeight : 0;
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the screen.
         *
         * @return The right layout inset (in pixels).
         */
        public int getRightInset() {
            return (translucentNav && !isTablet()) ? navBarWidth : 0;
        }

        public boolean isTablet() {
            return (smallestWidthDp >= 600) || isLandscape;
        }

        /**
         * Get the height of the navigation bar.
         *
         * @return The height of the navigation bar (in pixels).
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        @TargetApi(14)
        private int readActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkNavBarPresent(context)) {
                    result = getDimensionByName(res, isLandscape ? NAV_BAR_HEIGHT_RES_NAME : NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME);
                }
            }
            return result;
        }

        @TargetApi(14)
        private boolean checkNavBarPresent(Context context) {
            Resources res = context.getResources();

            int navBarIdentifier = res.getIdentifier(SHOW_NAV_BAR_RES_NAME,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (navBarIdentifier != 0 ) {
                boolean hasNav = res.getBoolean(navBarIdentifier);

                // The reflected value overrides the resource when it matches either string.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(SystemBarTintManager.getSystemPropertyValue()))
                {
                    hasNav = false;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(SystemBarTintManager.getSystemPropertyValue()))
                {
                    hasNav = true;
                }

                return hasNav;
            }

            // Fall back to the presence of a permanent menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        private int getDimensionByName(Resources res, String name) {
            int result = 0;
            int id = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (id > 0) {
                result = res.getDimensionPixelSize(id);
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkNavBarPresent(context)) {
                    result = getDimensionByName(res, NAV_BAR_WIDTH_RES_NAME);
                }
            }
            return result;
        }
    }
}
