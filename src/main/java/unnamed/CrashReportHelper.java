/*
 * Wraps the Bugly CrashReport SDK. initCrashReport builds a UserStrategy from caller-supplied
 * device, channel, region and version data, and allows uploading only when readProcLine's result
 * matches the package name. It forwards Bugly's crash-start callback to a CrashCallback and takes
 * the Bugly app id from manifest meta-data. The trigger methods and reportException call Bugly
 * directly, and getAppVersion separately reads versionName from PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 捕获异常崩溃
 */
public class CrashReportHelper {
    /**
     * 用于测试 Java Crash
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 读取与 pid 对应的文件的第一行
     */
    public static String readProcLine(int pid) {
        // Returns the trimmed first line of a file whose path is two StringDecoder.decode pieces
        // around pid. An empty line comes back as is, and an unreadable file or missing first line
        // gives null. The reader is closed in finally on every path, including the early return.
        BufferedReader reader = null;
        String procLine = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + pid
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{})));
            procLine = reader.readLine();
            if (!TextUtils.isEmpty(procLine)) {
                procLine = procLine.trim();
            }
            return procLine;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * ANR
     */
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * 用于测试 Native Crash
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 初始化 跟踪报告
     */
    public static void initCrashReport(Context context, String channel, String deviceId, String romInfo, String region,
                                       String version, boolean isDebug, final CrashCallback callback) {
        // Everything runs in one try. If the package info or its meta-data bundle can't be read,
        // or any step throws, the exception is printed and Bugly is left uninitialized. The
        // meta-data string under a StringDecoder.decode key becomes the app id.
        try {
            String packageName = context.getPackageName();
            String procLine = readProcLine(android.os.Process.myPid());

            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            // Upload is enabled when the line equals the package name or could not be read at all;
            // any process whose line differs gets false.
            userStrategy.setUploadProcess(procLine == null || procLine.equals(packageName));
            userStrategy.setDeviceID(deviceId);
            userStrategy.setDeviceModel(romInfo);
            userStrategy.setAppChannel(channel);
            // The format string from StringDecoder.decode is filled with region first, then
            // version.
            userStrategy.setAppVersion(String.format(StringDecoder.decode(
                            new byte[]{}, new byte[]{}), region,
                    version));
            userStrategy.setAppPackageName(packageName);
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // Bugly's crash-start hook returns whatever map the caller's CrashCallback
                    // builds, so callback must be non-null by the time a crash is handled.
                    return callback.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
                }
            });
            // 第三个参数为SDK调试模式开关
            CrashReport.initCrashReport(context, context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData
                    .getString(StringDecoder.decode(
                            new byte[]{}, new byte[]{})),
                    isDebug, userStrategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    /**
     * 获取当前版本名称
     */
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives null when PackageManager returns no PackageInfo but an empty string when the
            // package is not found, so callers see two different unknown values.
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 接口回调
     */
    public interface CrashCallback {
        Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
