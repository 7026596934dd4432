/*
 * Classifies the device's ROM and hardware. The static initializer reads two system properties
 * once, lowercased, into romType and romVersion. Before Android O it first tries a properties
 * file, otherwise a reflected static getter. The isRomVariant and version checks compare these
 * cached values with StringDecoder.decode constants. Other checks test Build.BRAND, MODEL,
 * MANUFACTURER and BOARD, an AppOps mode through reflection, and a cached screen-size test. If
 * initialization fails, romType and romVersion stay null, so hasRomType, isVersionMatch and every
 * isRomVariant check return false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rom 检测类
 */
@SuppressLint("PrivateApi")
public class RomDetector {
    /**
     * Keywords for the substring checks. brand, model and romVersion are lowercased before
     * comparison, so only lowercase keyword text can match.
     */
    private static final String propertyKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String tagKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String nameKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String versionKeyword = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String secondModelKeyword = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String modelKeyword = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String brandKeyword = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    private static final String[] boardList = {};
    /**
     * Lazy cache for isTablet: tabletChecked marks that tabletCached holds a result. Neither is
     * synchronized, and the first Context passed decides the value for the rest of the process.
     */
    private static boolean tabletChecked = false;
    private static boolean tabletCached = false;

    /**
     * Lowercased once at class load; every brand check tests substrings of this value.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    /**
     * Set only in the static block, lowercased, or null when neither source has the key or the
     * reflective setup throws.
     */
    private static String romType;
    private static String romVersion;

    /**
     * 类加载的时候一定调用
     */
    static{
        // From Android O on, no file is read and properties stays empty, so every lookup falls
        // through to the reflected getter.
        Properties properties = new Properties();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(
                        new byte[]{}, new byte[]{})));
                // 加载
                properties.load(fileInputStream);
            } catch (Exception e) {
                ErrorLogger.logError(StringDecoder.decode(
                        new byte[]{}, new byte[]{}), e, StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            } finally {
                TextUtils2.closeQuietly(fileInputStream);
            }
        }

        // 通过反射取得一个静态的属性读取方法，在 Properties 中找不到时作为后备
        try {
            // If the class or method lookup throws, both assignments below are skipped and romType
            // and romVersion remain null.
            Method getProperty = Class.forName(StringDecoder.decode(
                    new byte[]{80, 90, 81, 71, 87, 81, 83, 25, 89, 69, 31, 103, 76, 70, 76, 93,
                            90, 103, 68, 89, 65, 81, 71, 65, 81, 93, 68},

                    new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(
                            new byte[]{}, new byte[]{}),
                            String.class);

            romType = getRomProperty(properties, getProperty, StringDecoder.decode(
                    new byte[]{67, 91, 27, 88, 81, 77, 94, 25, 67, 95, 31, 66, 80, 71, 75, 81, 88, 89, 24, 88, 80, 89, 80},
                    new byte[]{}));
            romVersion = getRomProperty(properties, getProperty, StringDecoder.decode(
                    new byte[]{67, 91, 27, 87, 77, 81, 91, 83, 24, 82, 88, 71, 69, 89, 89, 65, 25, 94, 82},
                    new byte[]{}));
        } catch (Exception e) {
            ErrorLogger.logError(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), e, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否是 ROM 分类类型
     */
    public static boolean isRomVariantOne() {
        // Calling equals on the constant makes a null romType return false instead of throwing.
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * 是否有 ROM 类型
     */
    public static boolean hasRomType() {
        return !TextUtils.isEmpty(romType);
    }

    /**
     * 是否是 制造商
     */
    public static boolean isManufacturer() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

    /**
     * 是否是匹配
     */
    public static boolean isBrandMatch() {
        return brand.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

    /**
     * 是否是第二种 ROM 类型
     */
    public static boolean isRomVariantTwo() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * 19 及以上通过 AppOps 检查 op 24，低版本检查应用 flags 中的 0x8000000 位
     */
    public static boolean isLargeHeap(Context context) {
        // KITKAT is API 19, the same bound checkAppOp tests. On older releases an exception
        // reading flags falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        } else {
            try {
                int flags = context.getApplicationInfo().flags;
                return (flags & 0x8000000) == 0x8000000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 比较是否是同一个机器
     *
     * @return boolean
     */
    public static boolean isModelMatch() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelKeyword);
    }

    /**
     * 是否是 ROM 三
     */
    public static boolean isRomVariantThree() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * 通过反射调用 AppOpsManager 的检查方法，判断当前应用的该 op 是否被允许
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int opCode) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            try {
                Class appOpsClass = appOps.getClass();
                Class[] args = new Class[3];
                args[0] = int.class;
                args[1] = int.class;
                args[2] = String.class;
                Method checkOpMethod = appOpsClass.getDeclaredMethod(StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                        args);

                // Reflection finds a method taking (int, int, String) and calls it with the op
                // code, Binder.getCallingUid() and the package name. Outside a binder call,
                // getCallingUid returns this process's own uid.
                int result = (Integer) checkOpMethod.invoke(appOps, opCode, Binder.getCallingUid(),
                        context.getPackageName());

                // Only MODE_ALLOWED counts. Any other mode, a null AppOpsManager or any reflection
                // failure gives false.
                return (result == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 是不是 版本号 比较
     *
     * @return boolean
     */
    public static boolean isVersionMatch() {
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(versionKeyword);
    }

    /**
     * 是否是 rom 第四个
     */
    public static boolean isRomVariantFour() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * 品牌是否包含关键字
     */
    public static boolean isBrandContains() {
        return brand.contains(brandKeyword);
    }

    /**
     * 型号是否包含第二个关键字
     *
     * @return boolean
     */
    public static boolean isModelMatchB() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(secondModelKeyword);
    }

    /**
     * ROM 第五个
     */
    public static boolean isRomVariantFive() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(romType);
    }

    /**
     * 是否是品牌
     */
    public static boolean isBrandOrMatch() {
        return brand.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}))
                || brand.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

    /**
     * 是否是 品牌 匹配
     */
    public static boolean isBrandMatchAlt() {
        return brand.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}))
                || brand.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

    /**
     * 设备是否特殊
     */
    public static boolean isSpecialDevice() {
        // True when Build.BOARD exactly equals a boardList entry or romVersion contains
        // versionKeyword. isVersionOutdated and isVersionBelowEight both require this.
        return isBoardInList(boardList) || isVersionMatch();
    }

    /**
     * 获取到 rom 的属性
     */
    @Nullable
    private static String getRomProperty(Properties properties, Method getProperty, String key) {
        // 获得key对应的value
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                // The getter is static, so it is invoked with a null receiver. Any exception is
                // ignored and value stays null.
                value = (String) getProperty.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        return value != null ? value.toLowerCase() : null;
    }

    /**
     * 特殊设备且版本不低于 5.2.4（或无法解析版本）时返回 true
     */
    public static boolean isVersionOutdated() {
        // newVersion starts true, so a missing romVersion, no regex match, or a version that
        // doesn't split into exactly three parts counts as new. With parts 5, 2, 3, the first part
        // equals 5, the second equals 2 and the third is below 4, so newVersion becomes false and
        // the method returns false. A part that isn't a decimal integer makes Integer.parseInt
        // throw NumberFormatException to the caller.
        boolean newVersion = true;
        if (romVersion != null && !romVersion.equals("")) {
            Pattern r = Pattern.compile(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Matcher m = r.matcher(romVersion);
            if (m.find()) {// 如果找到了
                String version = m.group();
                if (version != null && !version.equals("")) {
                    String[] versions = version.split(
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                    if (versions.length == 3) {// 三段式
                        if (Integer.parseInt(versions[0]) < 5) {// 低于 5.2.4
                            newVersion = false;
                        } else if (Integer.parseInt(versions[0]) == 5) {
                            if (Integer.parseInt(versions[1]) < 2 ||
                                    Integer.parseInt(versions[1]) == 2 && Integer.parseInt(versions[2]) < 4) {// 第一位数等于5, 但是第二位数小于2, 或者第二位数等于2但是第三位数小于4
                                newVersion = false;
                            }
                        }
                    }
                }
            }
        }
        // True only for a special device whose version was not found to be below the threshold.
        if (isSpecialDevice() && newVersion) {
            return true;
        }
        return false;
    }

    /**
     * 是否是 大的 Screen
     */
    private static boolean isLargeScreen(Context context) {
        // Masks screenLayout to its size bits; both large and xlarge pass the >= test.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Build.BOARD 是否在列表中
     */
    private static boolean isBoardInList(String[] boardList) {
        String board = Build.BOARD;
        // A null board gives false; matching is exact and case-sensitive.
        if (board == null) {
            return false;
        }
        for (String platforms : boardList) {
            if (board.equals(platforms)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是不是版本以下
     */
    public static boolean isVersionBelowEight() {
        // Only the first part of the matched version is compared: first part 7 sets oldVersion,
        // while 8 or higher does not. Unlike isVersionOutdated, a missing or unmatched version
        // counts as not old. A non-numeric first part throws NumberFormatException.
        boolean oldVersion = false;
        if (romVersion != null && !romVersion.equals("")) {
            Pattern r = Pattern.compile(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Matcher m = r.matcher(romVersion);
            if (m.find()) {// 如果找到了
                String version = m.group();
                if (version != null && !version.equals("")) {
                    String[] versions = version.split(
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}));
                    if (versions.length >= 1) {
                        if (Integer.parseInt(versions[0]) < 8) {
                            oldVersion = true;
                        }
                    }
                }
            }
        }
        if (isSpecialDevice() && oldVersion) {
            return true;
        }
        return false;
    }

    /**
     * 得到 是 平板
     */
    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tabletCached;
        }
        tabletCached = isLargeScreen(context);
        tabletChecked = true;
        return tabletCached;
    }

    public static boolean isAlternateBrand() {
        return isBrandMatchAlt();
    }
}
