/*
 * Collects device, network, screen, app and identifier facts through static methods. Each method
 * reads an Android system service, Settings, PackageManager or the runtime, and falls back to an
 * empty string, null, zero, false or a decoded default when data is missing or a call throws.
 * Several answers are kept in static fields (MAC address, IMEI, Android ID, location, large-screen
 * flag, install time, user agents), so later calls return the first usable result without asking
 * the system again. getUniqueDeviceId chains several identifier sources in a fixed order.
 * initUserAgent must run before getUserAgent and getVmUserAgent return anything but null, because
 * it fills those fields on a background task. Each method also times itself and prints the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Holds only static members, so its caches last for the life of the process and are shared by
 * every caller; they are plain fields read and written without locking.
 */
public class DeviceInfoUtils {

    /**
     * Gates on the app's targetSdkVersion rather than the device's SDK level. At 29 or above it
     * only logs a warning and returns the decoded default. Below that it reads the subscriber ID
     * only when the decoded permission is granted, and otherwise also falls through to the decoded
     * default.
     */
    public static String getSubscriberId2(Context context) {
        long startTime = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // The TelephonyManager value is returned as is, so a null subscriber ID from the
            // platform reaches the caller instead of the decoded default.
            String subscriberId = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return subscriberId;
        }
        String subscriberId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return subscriberId;
    }

    /**
     * Reads an integer from Settings.Secure under a decoded key, defaulting to 0 when the key is
     * absent. Any nonzero value counts as enabled, and any Throwable from the lookup, such as one
     * from a null context, yields false.
     */
    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value != 0;
    }

    /**
     * Joins the default display's width and height with a decoded separator, for example 1080 and
     * 2340 around that separator. The metrics reflect the current orientation, so rotating the
     * device swaps the two numbers.
     */
    public static String getScreenResolution(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        String resolution = displayMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolution;
    }

    /**
     * True only when an active network exists and reports itself connected. A null context, a
     * missing ConnectivityManager or any exception gives false. The finally block runs the timing
     * check on each of these return paths.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            ConnectivityManager connectivityManager;
            NetworkInfo activeNetworkInfo;
            if (context != null && (connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the trimmed Build.MANUFACTURER case-insensitively with a decoded name. A null
     * manufacturer is first replaced by a decoded default, so the comparison never sees null.
     */
    public static boolean isTargetManufacturer() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(manufacturer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    /**
     * Not cached, because the runtime may report a different count on later calls; the finally
     * block times the call even though it simply returns.
     */
    public static int getAvailableProcessorCount() {
        long startTime = System.currentTimeMillis();
        try {
            return Runtime.getRuntime().availableProcessors();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same scheme as isAdbEnabled with its own decoded key: a missing key reads as 0 (false), and
     * a thrown lookup also gives false.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value != 0;
    }

    /**
     * Repeats the steps of isTargetManufacturer with its own decoded constants, so the two methods
     * can match different manufacturer names.
     */
    public static boolean isTargetManufacturerAlt() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return matches;
    }

    /**
     * Returns the cached address once a non-null one has been found. Otherwise it picks a source
     * by platform level: WifiInfo below API 23, the first output line of a shell command on API
     * 23, and a named network interface on API 24 and up.
     */
    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (macAddress != null)
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return macAddress;
        }

        String address = null;
        if (Build.VERSION.SDK_INT < 23) {
            address = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            address = readSerialFromShell();
        } else {
            address = getMacAddressFromInterface();
        }

        // A null result is not stored, so the next call tries again. An empty string, such as the
        // interface path returns on failure, is stored and returned from then on.
        if (address != null) {
            macAddress = address;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return address;
    }

    /**
     * Takes the application's cached device ID from DeviceInfoBuilder2 and decides from the parity
     * of its last character. For example, with originalDecision true, an ID ending in 'a' (97,
     * odd) returns true and one ending in 'b' (98, even) returns false. With no application or an
     * empty ID it returns false whatever was passed in.
     */
    public static boolean adjustByAppNameParity(boolean originalDecision) {
        long startTime = System.currentTimeMillis();

        Application app = ServiceLocator.getInstance(DeviceInfoProvider.class).getApplication();
        String tokenStr = app == null ? "" : DeviceInfoBuilder2.getCachedDeviceId(app);

        if(TextUtils.isEmpty(tokenStr)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        String name = tokenStr;
        // The earlier isEmpty check guarantees at least one character, so length - 1 is a valid
        // index. The char widens to a non-negative int, so the remainder below is only 0 or 1.
        char lastChar = name.charAt(name.length() - 1);
        boolean result = originalDecision;
        // an even last character inverts the decision
        if (lastChar % 2 != 1) {
            result = !result;
        }

        // The logged message embeds the character that decided the parity, which is the only trace
        // of why the decision flipped.
        Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Prefers the SIM country from TelephonyManager. When that is null, empty or the lookup
     * throws, it uses the default Locale's country in lower case, for example a US locale gives
     * "us". The result can still be empty when the locale carries no country.
     */
    public static String getCountryIso(Context context) {
        long startTime = System.currentTimeMillis();
        String countryIso = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryIso = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // Runs after the catch, so a Throwable inside the telephony lookup lands here with
        // countryIso still null and takes the locale fallback.
        if (countryIso == null || countryIso.equals("")) {
            countryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return countryIso;
    }

    /**
     * Reads only heightPixels of the same default-display metrics that getScreenResolution uses,
     * so it also changes with orientation.
     */
    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return height;
    }


    /**
     * Reads the int versionCode from this app's own PackageInfo. Any exception leaves the initial
     * 0, so callers cannot tell a lookup failure from a real code of 0.
     */
    public static int getVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    /**
     * Passes language and country, both lower-cased, to a decoded format string, preferring the
     * SIM country over the locale's country. For example, language "en" with SIM country "GB"
     * formats "en" and "gb". When the SIM country is empty or the lookup throws, the locale's own
     * country is used instead.
     */
    public static String getLocaleString(Context context) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String format = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                // format first holds the raw SIM country and is replaced by the formatted pair
                // only when that country is non-empty, so the emptiness test below sees the raw
                // value on the empty path.
                format = telephonyManager.getSimCountryIso();
                if (!(format == null || format.equals(""))) {
                    format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), format.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        if (format == null || format.equals("")) {
            format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (format == null) {
            format = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format;
    }

    /**
     * True on API 19 and above; hasAppOpPermission checks app ops only when this is set.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    /**
     * Set before the value is computed, so once any call has started the check, later calls read
     * largeScreen instead of the configuration.
     */
    private static boolean largeScreenChecked;
    private static boolean largeScreen;

    /**
     * Masks screenLayout with 15 (Configuration.SCREENLAYOUT_SIZE_MASK) and compares the size bits
     * to 3 (SCREENLAYOUT_SIZE_LARGE). Large (3) and xlarge (4) screens count as large, while small
     * (1) and normal (2) do not.
     */
    private static boolean computeIsLargeScreen(Context context) {
        long startTime = System.currentTimeMillis();
        boolean isLarge = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isLarge;
    }

    /**
     * Asks the LocationManager about two decoded provider names and reports enabled when either
     * one is on. getLocation uses this to skip providers entirely when both are off.
     */
    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isGpsEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isNetworkEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = isGpsEnabled || isNetworkEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }


    /**
     * Filled from WebSettings.getDefaultUserAgent by the background task in initUserAgent; stays
     * null until that task runs.
     */
    private static String userAgent;
    /**
     * Filled from a decoded system property by the same task, just before userAgent.
     */
    private static String vmUserAgent;
    /**
     * Marks that the background fill was handed off, so initUserAgent schedules it at most once
     * per process.
     */
    private static boolean userAgentInitStarted;
    /**
     * Shared cache for getAndroidId and getUniqueDeviceId; once non-null it is returned before any
     * bidding check.
     */
    private static String androidId;

    /**
     * Returns early when a fill has already been scheduled or either agent string is already set.
     * Otherwise it queues a task on ThreadUtils2 that sets vmUserAgent first and then userAgent.
     * If WebSettings throws, vmUserAgent stays set and userAgent stays null.
     */
    public static void initUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();
        if (userAgentInitStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (userAgent != null || vmUserAgent != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                try {
                    try {
                        DeviceInfoUtils.setVmUserAgent(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        DeviceInfoUtils.setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } finally {
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1706065732873L)
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Set after the task is queued, even though the task may later fail, so a failed fill is
        // never retried by later calls.
        userAgentInitStarted = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns null until the background task from initUserAgent has finished setting the field.
     */
    public static String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String str = userAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Computes the layout check once and caches it. Because the checked flag is set before
     * computeIsLargeScreen runs, an exception there leaves later calls returning the default
     * false.
     */
    public static boolean isLargeScreen(Context context) {
        long startTime = System.currentTimeMillis();
        if (largeScreenChecked) {
            boolean cached = largeScreen;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cached;
        }
        largeScreenChecked = true;
        boolean computeIsLargeScreen = computeIsLargeScreen(context);
        largeScreen = computeIsLargeScreen;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return computeIsLargeScreen;
    }

    /**
     * Zero means the install time has not been read successfully yet.
     */
    private static long firstInstallTime;

    /**
     * Any non-positive cached value triggers a PackageManager lookup. A NameNotFoundException
     * stores 0, so the lookup repeats on each call until it succeeds. The value is milliseconds
     * since the epoch, as PackageInfo reports it.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        long cachedTime = firstInstallTime;
        if (cachedTime <= 0) {
            long installTime = 0L;
            PackageManager packageManager = context.getPackageManager();
            try {
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            firstInstallTime = installTime;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return installTime;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedTime;
    }



    /**
     * Stores the string and returns it unchanged, which lets the background task set and pass on
     * the value in one expression.
     */
    public static String setUserAgent(String str) {
        long startTime = System.currentTimeMillis();
        userAgent = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Same as setUserAgent for the system-property user agent.
     */
    public static String setVmUserAgent(String str) {
        long startTime = System.currentTimeMillis();
        vmUserAgent = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Tries sources in order and stops at the first non-empty one. The order is: the provider's
     * uid; in debug mode, a clipboard or content-provider token and then TokenReader.getToken; the
     * cached Android ID; and finally a fresh Settings read. The fresh read is skipped, returning
     * "", when there is no provider or bidding is enabled.
     */
    public static String getUniqueDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);
        if (provider != null) {
            String uid = provider.getUid();
            if (!TextUtils.isEmpty(uid)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return uid;
            }
        }

        if (provider != null && provider.isDebug()) {
            String deviceIdFromProviders = getDeviceIdFromProviders(context, provider.getUserAgent());
            if (!TextUtils.isEmpty(deviceIdFromProviders)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return deviceIdFromProviders;
            }

            String token = TokenReader.getToken(context, provider.getUserAgent());
            if (!TextUtils.isEmpty(token)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return token;
            }
        }


        // The cache is consulted before the bidding check, so an Android ID cached earlier is
        // still returned after bidding becomes enabled.
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return androidId;
        }
        // With no provider at all this branch returns "" without ever reaching getAndroidId.
        if (provider == null || provider.isBiddingEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        // getAndroidId stores its result in the cache itself when given a context; the assignment
        // below re-stores only non-empty values.
        String result = getAndroidId(context);
        if (!TextUtils.isEmpty(result)) {
            androidId = result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Holds longitude first and latitude second, as getLocation builds it.
     */
    private static double[] lastLocation;
    /**
     * Null means the IMEI has not been settled; an empty string means a lookup settled on having
     * none.
     */
    private static String imei = null;
    /**
     * Cache for getMacAddress; stays null until one source returns a non-null value.
     */
    private static String macAddress = null;

    /**
     * Returns the cached value when one is set, logging it when non-empty. On API 29 and up it
     * logs a warning and stores an empty string. Below that it reads the IMEI only when the
     * provider does not restrict device IDs and the decoded permission is granted; otherwise it
     * logs a warning and the result stays null.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        if (imei != null) {
            if(!TextUtils.isEmpty(imei)) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String result = imei;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        DeviceInfoProvider application_service = ServiceLocator.getInstance(DeviceInfoProvider.class);
        String device_imei = null;
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            device_imei = "";
        } else if (!application_service.isDeviceIdRestricted()
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (Build.VERSION.SDK_INT >= 26) {
                //兼容android 8.0
                device_imei = tm.getImei();
            } else {
                // getDeviceId serves devices below API 26, where getImei is not available.
                device_imei = tm.getDeviceId();
            }

            if(device_imei == null){
                imei = "";
                Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else{
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + device_imei);
            }

        } else {
            Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null result leaves the cache null, so the next call asks again. The API 29 branch
        // stores an empty string, which is returned from the cache thereafter.
        imei = device_imei;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return device_imei;
    }

    /**
     * Reads versionName from this app's PackageInfo. Only an exception maps to an empty string; a
     * null versionName from the package is passed through.
     */
    public static String getAppVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady and reports true when that call throws, so callers
     * treat a failed check as a ready SIM.
     */
    public static boolean isSimCardReady() {
        long startTime = System.currentTimeMillis();
        boolean simCardReady;
        try {
            simCardReady = PhoneUtils.isSimCardReady();
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCardReady;
    }

    /**
     * Before API 19 it returns true without checking. On 19 and up it looks up this app's uid and
     * package name, checks a decoded app op with checkOpNoThrow, and returns true only for
     * MODE_ALLOWED. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT, as well as any exception during
     * the lookup, give false.
     */
    public static boolean hasAppOpPermission(Context context){
        long startTime = System.currentTimeMillis();
        boolean result = true;
        if(isKitKatOrLater){
            int mode;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid,applicationInfo.packageName);
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),applicationInfo.uid,applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if(mode != AppOpsManager.MODE_ALLOWED){
                result = false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null until the initUserAgent task runs, and still null afterwards if the system property is
     * unset.
     */
    public static String getVmUserAgent() {
        long startTime = System.currentTimeMillis();
        String str = vmUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Reads widthPixels from the default display's metrics, so the value follows the current
     * orientation.
     */
    public static int getScreenWidth(Context context){
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return width;
    }

    /**
     * Walks the network interfaces until one's name equals a decoded name, ignoring case, then
     * formats its hardware address byte by byte with a decoded pattern. Every failure path returns
     * an empty string rather than null, which getMacAddress then caches.
     */
    private static String getMacAddressFromInterface() {
        long startTime = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            do {
                networkInterface = interfaces.nextElement();
                if (networkInterface == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732874L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }

            StringBuilder stringBuilderBuf = new StringBuilder();
            for (Byte b : hardwareAddress) {
                stringBuilderBuf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            // drop the trailing separator
            if (!TextUtils.isEmpty(stringBuilderBuf)) {
                // A zero-length hardware address leaves the builder empty, so the guard skips the
                // deletion and the method returns an empty string.
                stringBuilderBuf.deleteCharAt(stringBuilderBuf.length() - 1);
            }
            String stringBuilder = stringBuilderBuf.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * Returns the cached ID when set. It returns "" without caching when the provider has bidding
     * enabled. Otherwise it reads a Settings.Secure string under a decoded key and caches it, even
     * if null, so a null result is read again next time. A null context returns null.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return androidId;
        }
        if (ServiceLocator.getInstance(DeviceInfoProvider.class).isBiddingEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        String string = null;
        if (context != null) {
            string = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = string;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return string;
    }

    /**
     * Returns the cached coordinates when set. Below API 23 no runtime permission check is done;
     * from 23 on, either of two decoded permissions being granted (result 0, PERMISSION_GRANTED)
     * is enough. A denied permission, disabled providers or no last-known fix return null without
     * caching, so later calls try again.
     */
    public static double[] getLocation(Context context) {
        long startTime = System.currentTimeMillis();
        if (lastLocation != null) {
            double[] cachedLocation = lastLocation;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedLocation;
        }
        if (Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0
                || ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            if (isLocationEnabled(context)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Location location = null;
                // keep the most accurate last known location
                for (String provider : locationManager.getProviders(true)) {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                    if (lastKnownLocation != null && (location == null || lastKnownLocation.getAccuracy() < location.getAccuracy())) {
                        location = lastKnownLocation;
                    }
                }
                if (location != null) {
                    // Cached from here on, so later calls return this fix even after the device
                    // moves.
                    lastLocation = new double[]{location.getLongitude(), location.getLatitude()};
                    double[] newLocation = lastLocation;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732874L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return newLocation;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Mobile subtypes follow
     * TelephonyManager's NETWORK_TYPE values: 1 and 2 (GPRS, EDGE) share one label, 13 (LTE) has
     * its own, and the listed codes from 3 up share another. Unlisted codes take the default
     * label. An exception leaves whatever str held, which is "" unless a label was already set.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String str = "";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            if (activeNetworkInfo.getType() == 1) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() == 0) {
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Applies the parity rule to true. It returns true for an ID whose last character is odd, and
     * false for an even one or when no ID is available.
     */
    public static boolean isAppNameParityOk() {
        long startTime = System.currentTimeMillis();
        boolean adjustByAppNameParity = adjustByAppNameParity(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adjustByAppNameParity;
    }

    /**
     * Returns the TelephonyManager value directly, even when it is empty. The decoded default is
     * used only for a null context or a thrown lookup.
     */
    public static String getSimOperator4(Context context) {
        long startTime = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                String result = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732874L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            } catch (Throwable th) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * True only for a connected active network of TYPE_WIFI; other connected types, such as mobile
     * or ethernet, give false. A null context or any exception also gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            ConnectivityManager connectivityManager;
            NetworkInfo activeNetworkInfo;
            if (context != null && (connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks TokenReader for a token, trying the clipboard first and a content provider second. It
     * returns the first non-empty one, or an empty string when both are empty.
     */
    public static String getDeviceIdFromProviders(Context context, String str) {
        long startTime = System.currentTimeMillis();
        String clipboardToken = TokenReader.readFromClipboard(context, str);
        if (!TextUtils.isEmpty(clipboardToken)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return clipboardToken;
        }
        String providerToken = TokenReader.readFromProvider(context, str);
        if (!TextUtils.isEmpty(providerToken)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return providerToken;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }


    /**
     * Takes WifiManager from the application context rather than the given one. A null context
     * returns "", which getMacAddress then caches. A missing WifiInfo, including when
     * getConnectionInfo throws, returns null, which is not cached.
     */
    private static String getWifiMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null)
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
            wifiInfo = null;
        }

        if (wifiInfo == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732874L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        String macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Upper-cases with Locale.ENGLISH so the output does not depend on the device's
            // default locale.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return macAddress;
    }

    /**
     * Runs a decoded command and returns the trimmed first line of its standard output. It returns
     * null when the command prints nothing or an IOException occurs. The loop reads at most one
     * line, since both of its branches break after the first readLine.
     */
    private static String readSerialFromShell() {
        long startTime = System.currentTimeMillis();
        String str = null;
        try {
            Process exec = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(exec.getInputStream()));
            String str2 = "";
            // only the first line of output is used
            while (true) {
                if (str2 != null) {
                    str2 = lineNumberReader.readLine();
                    if (str2 != null) {
                        str = str2.trim();
                        break;
                    }
                } else break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732874L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

}
