/*
 * Static helpers that convert between px, dp and sp, report screen, window, action bar and
 * navigation bar sizes, and read locale, settings, package, network and hardware-key state from a
 * Context. The height helpers build on measureScreenSize, which starts from DisplayMetrics and
 * overwrites those values with fuller sizes when reflection succeeds. They then subtract insets
 * depending on orientation, the full-screen flag, SDK level and RomDetector checks. Setting keys,
 * service names and resource names all come from StringDecoder. The only mutable state is a lazily
 * filled feature cache.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class DisplayUtils {
    private static final String reservedString = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String secureSettingKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String secureFlagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String globalSettingKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String globalFlagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Taken from the system Resources once at class load, so the static converters ignore any
     * per-Context density, while the Context overloads read the density each time they are called.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Null until hasVendorFeature first runs; after that it holds the combined result for the rest
     * of the process.
     */
    private static Boolean hasSystemFeatureCache = null;

    public static int getScreenWidth(Context pContext) {
        return getDisplayMetrics2(pContext).widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics2(Context pContext) {
        return pContext.getResources().getDisplayMetrics();
    }

    /**
     * Rounds half up by adding 0.5 before truncation: 100 px at density 3.0 gives 33.33 + 0.5 =
     * 33.83, cast to 33.
     */
    public static int pxToDp(Context pContext, int pPxValue) {
        return (int) (pPxValue / getDensity(pContext) + 0.5);
    }

    public static int pxToDp(float pPxValue) {
        return (int) (pPxValue / density + 0.5f);
    }

    /**
     * Same rounding as the Context overload but with the class-level density: 10 dp at density
     * 2.75 is 27.5 + 0.5 = 28.0, cast to 28.
     */
    public static int dpToPxStatic(int pDpValue) {
        return (int) (pDpValue * density + 0.5f);
    }

    public static int dpToPx(Context pContext, int pDpValue) {
        return (int) (getDensity(pContext) * pDpValue + 0.5);
    }

    public static float getDensity(Context pContext) {
        return pContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result changes with text
     * size settings even when density stays the same.
     */
    public static int spToPx(Context pContext, int pSpValue) {
        return (int) (getScaledDensity(pContext) * pSpValue + 0.5);
    }

    /**
     * Inverse of spToPx with the same half-up rounding.
     */
    public static int pxToSp(Context pContext, int pDpValue) {
        return (int) (pDpValue / getScaledDensity(pContext) + 0.5);
    }

    public static float getScaledDensity(Context pContext) {
        return pContext.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used, earlier the single
     * locale field; the country part may be empty, leaving just the language and the separator.
     */
    public static String getLocaleTag(Context pContext) {
        Configuration config = pContext.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }

        return locale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

    /**
     * A missing setting falls back to 0, which makes the Enabled checks return false and the
     * Disabled checks return true.
     */
    public static boolean isSecureSettingEnabled(Context pContext) {
        return Settings.Secure.getInt(pContext.getContentResolver(), secureSettingKey, 0) != 0;
    }

    public static boolean isSecureSettingDisabled(Context pContext) {
        return Settings.Secure.getInt(pContext.getContentResolver(), secureFlagKey, 0) == 0;
    }

    public static boolean isGlobalSettingEnabled(Context pContext) {
        return Settings.Global.getInt(pContext.getContentResolver(), globalFlagKey, 0) != 0;
    }

    @TargetApi(17)
    public static boolean isGlobalSettingDisabled(Context pContext) {
        return Settings.Global.getInt(pContext.getContentResolver(), globalSettingKey, 0) == 0;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is swallowed and
     * turned into false; flags 0 requests no extra package detail.
     */
    public static boolean isPackageInstalled(Context pContext, String pPackageName) {
        try {
            PackageManager pm = pContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pPackageName, 0);

            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @SuppressLint("MissingPermission")
	public static boolean isNetworkConnected(Context pContext) {
        // Any non-null active network counts as connected; the connected state of that network is
        // not checked.
        ConnectivityManager conMgr = (ConnectivityManager) pContext.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        return activeNetwork != null;
    }

    /**
     * True only when the device reports neither a permanent menu key nor a back key, which
     * getNavigationBarHeight uses to decide whether to measure an on-screen bar at all.
     */
    public static boolean hasNoHardwareKeys(Context pContext) {
        boolean hasMenuKey = ViewConfiguration.get(pContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Before API 11 a menu key is assumed, API 11 to 13 always reports none, and from API 14 the
     * device is asked.
     */
    public static boolean hasMenuKey(Context pContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ViewConfiguration.get(pContext).hasPermanentMenuKey();
        } else {
            return false;
        }
    }

    /**
     * Any non-Activity Context is reported as not full screen, since only an Activity has a window
     * to inspect.
     */
    public static boolean isNotFullScreen(Context context) {
        if (!(context instanceof Activity)) {
            return true;
        } else {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

            return (lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
    }

    /**
     * Compares only the country of the first configured locale, ignoring case.
     */
    public static boolean isLocaleCountry(Context pContext) {
        Configuration config = pContext.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
    }

    /**
     * Computed from the Context passed on the first call and cached; later calls return the cached
     * value whatever Context they receive.
     */
    public static final boolean hasVendorFeature(Context pContext) {
        if (hasSystemFeatureCache == null) {
            PackageManager pm = pContext.getPackageManager();
            boolean hasFirstFeature = pm.hasSystemFeature(StringDecoder.decode(new byte[] {}, new byte[] {}));
            boolean hasSecondFeature = pm.hasSystemFeature(StringDecoder.decode(new byte[] {}, new byte[] {}));
            hasSystemFeatureCache = hasFirstFeature || hasSecondFeature;
        }
        return hasSystemFeatureCache;
    }

    public static boolean isExternalStorageInExpectedState() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(Environment.getExternalStorageState());
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts the complex dimension to pixels
     * with the context's metrics; returns 0 when the theme does not define it.
     */
    public static int getActionBarHeight(Context pContext) {
        TypedValue typedValue = new TypedValue();

        if (pContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int abh = TypedValue.complexToDimensionPixelSize(typedValue.data, pContext.getResources().getDisplayMetrics());

            return abh;
        }

        return 0;
    }

    /**
     * Activity variants read FLAG_FULLSCREEN from the window directly, while the View variants go
     * through isNotFullScreen, which treats a non-Activity context as not full screen.
     */
    public static int getActivityContentHeight(Activity pActivity) {
        return getWindowHeight(pActivity, isFullScreenFlagSet(pActivity));
    }

    public static int getViewContentHeight(View pView) {
        return getDisplayHeight(pView.getContext(), !isNotFullScreen(pView.getContext()));
    }

    public static int getViewWindowHeight(View pView) {
        return getWindowHeight(pView.getContext(), !isNotFullScreen(pView.getContext()));
    }

    public static int getActivityDisplayHeight(Activity pActivity) {
        return getDisplayHeight(pActivity, isFullScreenFlagSet(pActivity));
    }

    /**
     * Takes the height from the measured screen size and returns it unchanged when full screen, in
     * landscape, on API 26 or later, or when RomDetector.isBrandContains is false; only the
     * remaining portrait case has the system dimension removed.
     */
    private static int getWindowHeight(Context pContext, boolean pIsFullScreen) {
        int winHeight = getScreenSize(pContext)[1];

        boolean isPortrait = pContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (pIsFullScreen || !isPortrait || !RomDetector.isBrandContains() || (Build.VERSION.SDK_INT >= 26)) {
            return winHeight;
        }

        // Before Android 8.0 the inset is taken off on both sides of the screen
        return winHeight - getSystemDimension(pContext) * 2;
    }

    /**
     * Starts from DisplayMetrics.heightPixels and, when RomDetector.isManufacturer and the global
     * flag are both true, adds the navigation bar resource height.
     */
    public static int getFullScreenHeight(Context pContext) {
        int height = getDisplayMetrics2(pContext).heightPixels;

        if (RomDetector.isManufacturer() && isGlobalSettingEnabled(pContext)) {
            return height + getNavigationBarHeightResource(pContext);
        }

        return height;
    }

    /**
     * Not full screen: the doubled system dimension is removed only in landscape below API 26 when
     * isBrandContains holds. Full screen: the navigation bar height is removed in landscape when
     * isAlternateBrand holds and the secure flag is non-zero. Example: size 1080, system dimension
     * 40, landscape, API 25, matching brand, not full screen gives 1080 - 80 = 1000.
     */
    public static int getDisplayHeight(Context target, boolean isFullScreen) {
        int size = getScreenSize(target)[0];

        Configuration config = target.getResources().getConfiguration();
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!isFullScreen) {
            // Before Android 8.0 the inset is taken off on both sides of the screen
            return isLandscape && RomDetector.isBrandContains() && Build.VERSION.SDK_INT < 26
                    ? size - getSystemDimension(target) * 2 : size;
        }

        return isLandscape && RomDetector.isAlternateBrand() && !isSecureSettingDisabled(target)
                ? size - getNavigationBarHeight(target) : size;
    }

    public static boolean isFullScreenFlagSet(Activity pActivity) {
        Window window = pActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        boolean isFullScreen = (lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;

        return isFullScreen;
    }

    /**
     * Returns a fresh two-element array with width at index 0 and height at index 1.
     */
    public static int[] getScreenSize(Context pContext) {
        return measureScreenSize(pContext);
    }

    /**
     * Calls a static no-argument method on a class loaded by name, then a no-argument method on
     * the returned object, and casts that result to Boolean. Any failure along the way, such as a
     * missing class or method, a null object or a non-Boolean result, is printed and yields false.
     */
    private static boolean checkReflectively() {
        try {
            Method methodReflect = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            methodReflect.setAccessible(true);
            Object target = methodReflect.invoke(null);
            methodReflect = target.getClass()
                    .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            methodReflect.setAccessible(true);
            return (Boolean) methodReflect.invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * False whenever the reflective check fails; otherwise devices matching
     * RomDetector.isBrandOrMatch defer to the secure setting and all others report true.
     */
    public static boolean isLegacyFullScreen(Context context) {
        if (!checkReflectively()) {
            return false;
        }

        if (RomDetector.isBrandOrMatch()) {
            return isSecureSettingEnabled(context);
        } else {
            return true;
        }
    }

    /**
     * Sizes are refined in stages, and each successful stage overwrites the previous one:
     * DisplayMetrics from the default display first, then two reflective no-argument getters, then
     * getRealSize on API 17 and later. Reflection failures are ignored, so the last good values
     * survive.
     */
    private static int[] measureScreenSize(Context pContext) {
        int[] size = new int[2];
        int width;
        int height;

            Display display = ((WindowManager) pContext.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            display.getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            try {
                Method realWidth = Display.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
                width = (Integer) realWidth.invoke(display);
                Method realHeight = Display.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
                height = (Integer) realHeight.invoke(display);
            } catch (Exception ignored) {
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    // realSize is filled by getRealSize and again by the reflective call; width
                    // and height are assigned only if both calls succeed, so a failure keeps the
                    // earlier values.
                    Point realSize = new Point();
                    display.getRealSize(realSize);
                    Method realSizeMethod = Display.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Point.class);
                    realSizeMethod.invoke(display, realSize);
                    width = realSize.x;
                    height = realSize.y;
                } catch (Exception ignored) {
                }
            }

        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     * Returns 0 when any hardware menu or back key exists. Otherwise the resource height wins when
     * present; -1 from the resource lookup means not found and falls through to screen height
     * minus getFullScreenHeight, e.g. 2340 - 2214 = 126.
     */
    public static int getNavigationBarHeight(final Context pContext) {
        if (!hasNoHardwareKeys(pContext)) {
            return 0;
        }

        int navBarHeight = getNavigationBarHeightResource(pContext);

        if (navBarHeight >= 0) {
            return navBarHeight;
        }

        int[] screenSize = getScreenSize(pContext);
        int screenHeight = screenSize[1];

        return screenHeight - getFullScreenHeight(pContext);
    }

    /**
     * getIdentifier returns 0 when no resource matches, so any non-positive id is reported as -1
     * to separate a missing resource from a real zero height.
     */
    private static int getNavigationBarHeightResource(final Context pContext) {
        int id = pContext.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {},  new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (id > 0){
            int navBarHeight = pContext.getResources().getDimensionPixelSize(id);

            return navBarHeight;
        } else {
            return -1;
        }
    }

    /**
     * On RomDetector.isManufacturer devices a named dimension resource is read. Elsewhere a class
     * is loaded and instantiated by reflection, and one of its fields is parsed as an integer
     * resource id and resolved to pixels. Either path returns 0 when the id is not positive or the
     * lookup fails.
     */
    public static int getSystemDimension(Context pContext) {
        if (RomDetector.isManufacturer()) {
            int resourceId = pContext.getResources().getIdentifier(StringDecoder.decode(new byte[] {},  new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (resourceId > 0) {
                return pContext.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .get(object).toString());

                if (height > 0) {
                    return pContext.getResources().getDimensionPixelSize(height);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations and FLAG_FULLSCREEN
     * hides the status bar; clearFullScreen removes the same two flags.
     */
    public static void setFullScreen(Activity pActivity) {
        final Window window = pActivity.getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void clearFullScreen(Activity pActivity) {
        Window window = pActivity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
