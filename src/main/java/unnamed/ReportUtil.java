/*
 * Fills a caller-supplied EventTracker3.EventBuilder with key/value pairs for a content position,
 * a scene, or the device and app, and builds a hashed unique id. Every key comes from
 * StringDecoder.decode, and every method takes the builder rather than creating one. All methods
 * are static and share no state, so they can be called in any order. Each method times itself with
 * the wall clock and prints the duration only when it exceeds one fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

/**
 * Only static helpers; the final class and private constructor prevent instances and subclasses.
 */
public final class ReportUtil {

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private ReportUtil() {
        throw new RuntimeException(ReportUtil.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies nine ContentConfig values into the builder through chained put calls, which works
     * because put returns the builder. The channel id goes in as a String via String.valueOf. A
     * null config throws NullPointerException on the first field read, before any entry is added.
     */
    public static void reportContent(EventTracker3.EventBuilder eventBuilder, ContentConfig config) {
        long start = System.currentTimeMillis();
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        // The elapsed milliseconds are only printed when larger than the fixed threshold shared by
        // all methods; otherwise the timing has no effect.
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737758L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressWarnings("deprecation")
    public static void reportDeviceInfo(EventTracker3.EventBuilder eventBuilder) {
        long start = System.currentTimeMillis();
        // The application Context is reused below for the network lookup, package info, the window
        // service and the Android id.
        Context context = AppSdk.getApplication();
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getPushToken());
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceLocator.getInstance(AdSource2.class).getSourceId());
        // The constant 3001 is written here and again under another key a few lines below.
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 系统信息
        eventBuilder.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        // An empty or null model falls back to a decoded default; otherwise surrounding whitespace
        // is trimmed, as for the OS release above.
        eventBuilder.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        eventBuilder.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                NetworkTypeHelper.describeNetwork(context));
        eventBuilder.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        // 品牌
        eventBuilder.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                ReportHelper.getNormalizedManufacturer());
        // Looks up this app's own package with flags 0. On any failure the exception is logged,
        // both version entries are skipped, and reporting continues.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtil.logThrowableSilently(e);
        }
        // 屏幕
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            // Any exception in this block, including a failed cast or lookup, jumps to the catch,
            // which writes the raw width and height under two other keys instead.
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            // The rotation and both sizes go to ReportHelper, which returns one value for each of
            // the two keys below.
            int orientation = display.getRotation();
            // Display.getRealSize exists only from API 17 (JELLY_BEAN_MR1); below that, width and
            // height keep the DisplayMetrics values.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            eventBuilder.put(StringDecoder.decode(
                    new byte[]{73, 89, 106, 70, 91, 74, 82, 82, 88, 105, 70, 93, 81, 65, 80},
                    new byte[]{}),
                    ReportHelper.pickValueIfNotMatch(orientation, width, height));
            eventBuilder.put(StringDecoder.decode(
                    new byte[]{73, 89, 106, 70, 91, 74, 82, 82, 88, 105, 89, 81, 92, 82, 80, 76},
                    new byte[]{}),
                    ReportHelper.pickValueIfMatch(orientation, width, height));
        } catch (Exception e) {
            // If the second put above throws after the first succeeded, the builder ends up
            // holding entries from both branches.
            eventBuilder.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    width);
            eventBuilder.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    height);
        }

        // The Android id is added only when it is non-empty, so the key is absent rather than
        // blank.
        String androidId = DeviceInfoUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            eventBuilder.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    androidId);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737758L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportScene(EventTracker3.EventBuilder eventBuilder, SceneConfig sceneConfig) {
        long start = System.currentTimeMillis();
        // Copies six SceneConfig getter values in one chain, with no null checks on the results.
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737758L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String generateUniqueId() {
        long start = System.currentTimeMillis();
        // Concatenates the Android id, a random UUID, wall-clock milliseconds and elapsed-realtime
        // nanoseconds. The UUID makes two calls within the same millisecond differ. A null Android
        // id becomes the text "null" through string concatenation.
        String raw = DeviceInfoUtils.getAndroidId(AppSdk.getApplication()) + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        // The MD5 digest from HashUtil is the returned id, so its length does not depend on the
        // input length.
        String id = HashUtil.stringMd5(raw);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737758L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }
}
