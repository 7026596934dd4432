/*
 * Static helpers that read device, network, locale, clipboard, screen and time-zone facts, mostly
 * from Android system services whose names are decoded by StringDecoder and whose results are cast
 * to the expected manager type. Two values are memoized in unsynchronized static fields: the
 * device ID in cachedDeviceId and a pixel size in cachedDimension. Several methods catch failures
 * and fall back to an empty string, null, false, zero or a locale-derived value instead of
 * throwing. setViewHeight relies on readDimensionResource, and isEmulated and getConnectionType
 * combine RomDetector checks.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo2 {
    /**
     * Among these constants only CONST_ONE is read here: isWifiConnected compares it with
     * NetworkInfo.getType(), where 1 equals ConnectivityManager.TYPE_WIFI.
     */
    public static final int CONST_FIVE = 5;
    public static final int CONST_TWO = 2;
    public static final int CONST_SIX = 6;
    public static final int CONST_FOUR = 4;
    /**
     * -1 means not yet read; a failed read leaves -1, so the next call retries, and as a layout
     * height -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private static int cachedDimension = -1;
    public static final int CONST_THREE = 3;
    /**
     * Null until a read succeeds; after that getDeviceId returns it without checking the
     * permission again.
     */
    private static String cachedDeviceId;
    public static final int CONST_ONE = 1;
    private static String cachedText = "";

    /**
     * Reflectively loads a class by decoded name, finds a public method taking two Strings,
     * invokes it with key and defaultValue and casts the result; a missing class or method or a
     * non-String result returns defaultValue, but a null result is returned as null.
     */
    private static String invokeStringMethod(String key, String defaultValue) {
        try {
            // 通过反射加载类
            String ossClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
            Class<?> configClass = Class.forName(ossClassName);

            // 取得接收两个 String 参数的静态方法
            String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
            Method getConfigMethod = configClass.getMethod(methodName, String.class, String.class);

            // 调用失败时返回默认值
            Object result = getConfigMethod.invoke(configClass, key, defaultValue);
            return (String) result;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // 获取设备ID
    public static String getDeviceId(Context context) {
        // From Android 10 (Q), or when AppPrefs reports a stored key, the result is "" and the
        // cache is neither read nor written.
        if (
                // 检查Android版本
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                        AppPrefs.getInstance().containsStoredKey()) {
            return "";
        } else {
            // 优先返回缓存的值
            String cachedId = cachedDeviceId;
            if (cachedId != null) {
                return cachedId;
            }

            // 获取 TelephonyManager
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查权限并获取设备ID
            if (tm != null &&
                    // 验证运行时权限状态
                    ContextCompat.checkSelfPermission(
                            context,
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            == PackageManager.PERMISSION_GRANTED) {

                cachedId = tm.getDeviceId();
                cachedDeviceId = cachedId;
            }

            // Reaching here without a grant returns null rather than ""; a null from getDeviceId
            // is also stored, so the next call tries again.
            return cachedDeviceId;
        }
    }

    /**
     * Uses the application context; a null context, a missing manager or no active connected
     * network all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }

                    return false;
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * True only for an active, connected network of type 1; unlike isNetworkConnected it uses the
     * given context directly and catches any Exception.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == CONST_ONE) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Formats the lowercase language with the lowercase SIM country through a decoded pattern; if
     * the SIM country is null or empty, or the service call throws, the same pattern is applied to
     * the default locale's country instead.
     */
    public static String getLocaleTag(Context context) {
        Locale locale = Locale.getDefault();
        String simCountry = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso();
                if (simCountry != null && !simCountry.equals("")) {
                    simCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountry.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }
        if (simCountry == null || simCountry.equals("")) {
            simCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (simCountry == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return simCountry;
    }

    /**
     * A null from getSimCountryIso throws on toLowerCase, the Throwable catch swallows it, and the
     * empty result then falls back to the default locale's country in lowercase.
     */
    public static String getCountryCode(Context context) {
        String country = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable th) {
        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    public static String getComponentValue(Context context) {
        return ComponentManager.Companion.getInstance().getComponent().getValue();
    }

    /**
     * Unlike getClipboardText, a missing service or a failed cast propagates to the caller.
     */
    public static void copyToClipboard(Context context, String str) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(str);
    }

    /**
     * Returns null when the clipboard is empty or the lookup throws.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            text = ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Does nothing below KITKAT or when the view has no layout params yet; the height comes from
     * readDimensionResource, so after one success it is the cached pixel size.
     */
    public static void setViewHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int readDimensionResource = readDimensionResource(context);
            if (layoutParams != null) {
                layoutParams.height = readDimensionResource;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Resolves a resource identifier from decoded name, type and package, then repeats the same
     * lookup to read its pixel size; an identifier of 0 (not found) returns 0.
     */
    public static int getResourceDimension(Context context) {
        int identifier = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return identifier != 0 ? context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) : 0;
    }

    /**
     * 返回屏幕宽高拼接成的字符串
     */
    public static String getScreenSize(Context context) {
        // For a 1080 by 2340 display the result is "1080", then the decoded separator, then
        // "2340".
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        StringBuilder fullFeatureValue = new StringBuilder();
        fullFeatureValue.append(screenWidth)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(screenHeight);

        return fullFeatureValue.toString();
    }

    /**
     * No-op for a null activity or below Android 6 (M), and returns early when the decoded
     * permission is already granted.
     */
    public static void requestPermission(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }
    }

    /**
     * Evaluates the RomDetector checks in this order and stops at the first one that returns true.
     */
    public static boolean isEmulated() {
        return RomDetector.isBrandMatch() ||
                RomDetector.isBrandOrMatch() ||
                RomDetector.isSpecialDevice() ||
                RomDetector.isBrandMatchAlt() ||
                RomDetector.isModelMatch() ||
                RomDetector.isModelMatchB() ||
                RomDetector.isManufacturer();
    }


    /**
     * Reads Display.getWidth() from the default display of the WindowManager service.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * The manufacturer check runs first, so when both checks hold the result is 2; when neither
     * holds it is 1.
     */
    public static int getConnectionType() {
        return RomDetector.isManufacturer() ? 2 :
                RomDetector.isBrandMatchAlt() ? 3 :
                        1;
    }

    public static String getTimeZoneName() {
        // With daylight set to false the standard-time short name is returned even while daylight
        // saving is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * No active network, a null manager (which throws and is caught) or any other exception
     * returns ""; Wi-Fi, non-mobile types and each mobile subtype group return their own decoded
     * labels.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (null == info)
                return "";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:
                    case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Any mobile subtype not listed above, LTE included, falls here.
                    default:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reflectively instantiates a class through its no-arg constructor, reads a public field,
     * parses its string form as a resource ID and converts that to pixels; only success updates
     * the cache.
     */
    public static int readDimensionResource(Context context) {
        if (cachedDimension != -1) {
            return cachedDimension;
        }

        try {
            // 通过反射读取资源 ID 字段，再换算成像素
            String className = StringDecoder.decode(new byte[]{}, new byte[]{});
            Class<?> clazz = Class.forName(className);
            Object object = clazz.newInstance();

            Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Works for Integer or numeric String fields; a null field value or non-numeric text
            // throws and is caught, leaving the cache at -1.
            int value = Integer.parseInt(field.get(object).toString());

            cachedDimension = context.getResources().getDimensionPixelSize(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedDimension;
    }

    /**
     * A null context or any Throwable from the lookup returns the decoded default; otherwise
     * getSimOperator's value is returned as-is.
     */
    public static String getSimOperator3(Context context) {
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            return simOperator;
        }
        try {
            return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
        } catch (Throwable th) {
            return simOperator;
        }
    }

}
