/*
 * Gates one runtime permission request behind a one-day cooldown, using timestamps stored in
 * preferences. A lazily created singleton loads the saved request and denial times once.
 * requestPermission then takes one of three paths. If the permission is already held, it runs
 * onAllow. If no denial is recorded or the last one is at least a day old, it asks through
 * PermissionUtils. Otherwise it runs onDeny and opens the app's settings page. A tip is shown
 * through PermissionStore before asking and is cancelled on either outcome, while saveRequestTime
 * keeps the stored values and the cached fields in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

public class PermissionManager {
    private static final String tag = StringDecoder.decode(new byte[]{} , new byte[]{});
    private static PermissionManager instance;
    // 上次请求权限的时间戳
    private long lastRequestTime;
    // 上次权限被拒绝的时间戳
    private long lastDeniedTime;
    private PermissionStore storage;
    /**
     * The product is 86,400,000, which fits in an int and widens to long in the cooldown
     * comparison.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Both timestamps are read once here, so later preference changes reach the fields only
     * through saveRequestTime.
     */
    private PermissionManager() {
        // 初始化时间戳
        PrefsStore preferenceUtil = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{} , new byte[]{}));
        lastRequestTime = preferenceUtil.getLong(StringDecoder.decode(new byte[]{} , new byte[]{}));
        lastDeniedTime = preferenceUtil.getLong(StringDecoder.decode(new byte[]{} , new byte[]{}));
        this.storage = new PermissionStore();
    }

    /**
     * Created on the first call; the null check is repeated inside the class lock.
     */
    public static PermissionManager getInstance() {

        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }

        return instance;


    }

    //权限操作触发逻辑
    public void requestPermission(Activity activity, String message, Runnable onAllow, Runnable onDeny) {
        // A granted permission runs onAllow at once and touches no timestamp or tip. Otherwise a
        // zero lastDeniedTime counts as never denied. For example, with a denial 25 hours ago the
        // request proceeds, but one 2 hours ago takes the else branch.
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{} , new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // 已经授权，执行授权后的代码
            onAllow.run();
            return;
        }

        // 检查是否距离上次请求权限超过一天
        if (lastDeniedTime == 0 || System.currentTimeMillis() - lastDeniedTime >= ONE_DAY_MILLIS) {
            // 记录本次请求时间
            saveRequestTime(StringDecoder.decode(new byte[]{} , new byte[]{}));

            // 显示请求提示信息
            logMessage(TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{} , new byte[]{}) : message);
            // This start time feeds the 500 ms check in onDenied.
            long start=System.currentTimeMillis();
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{} , new byte[]{})))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {

                            // The rationale step shows nothing and continues the request
                            // immediately.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Cancels the tip shown before the request, on grant and on denial
                            // alike.
                            clearStorage();
                            // 请求成功，执行授权后的代码
                            onAllow.run();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            clearStorage();
                            boolean isDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                            boolean isDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                            // The settings page opens only when both lists are non-empty and the
                            // callback came under 500 ms after start. A callback at 300 ms
                            // qualifies; one at 800 ms does not.
                            if (isDeniedForever && isDenied && System.currentTimeMillis() - start < 500) {
                                ToastUtils.showLong(StringDecoder.decode(new byte[]{} , new byte[]{}));
                                // 跳转到设置页面手动授权
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{} , new byte[]{}));
                                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{} , new byte[]{}), activity.getPackageName(), null);
                                intent.setData(uri);
                                // The settings activity is started in a new task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                            // onDeny runs on every denial, after any jump to settings.
                            onDeny.run();
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } else {
            // 一天内只请求一次权限，已经拒绝过了，执行拒绝后的代码
            Logger3.error(PermissionManager.tag, StringDecoder.decode(new byte[]{} , new byte[]{}));
            // In the cooldown branch, onDeny runs before the toast and before the settings page
            // opens.
            onDeny.run();
            ToastUtils.showLong(StringDecoder.decode(new byte[]{} , new byte[]{}));
            Intent intent = new Intent(StringDecoder.decode(new byte[]{} , new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{} , new byte[]{}), activity.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Each call opens a fresh PrefsStore and reads the stored value, bypassing the cached fields.
     */
    public long getTime(String tag) {

        PrefsStore preferenceUtil = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{} , new byte[]{}));
        long time = preferenceUtil.getLong(tag);
        return time;
    }

    //时间的持久化存储
    public void saveRequestTime(String tag) {

        // One timestamp is used for both the stored value and the field, so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        PrefsStore preferenceUtil = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{} , new byte[]{}));

        preferenceUtil.putLong(tag, currentTimeMillis);
        // 更新上次请求时间字段
        if (StringDecoder.decode(new byte[]{} , new byte[]{}).equals(tag)) {
            // Only the two recognized keys refresh a cached field; any other key is only
            // persisted.
            lastRequestTime = currentTimeMillis;
        } else if (StringDecoder.decode(new byte[]{} , new byte[]{}).equals(tag)) {
            lastDeniedTime = currentTimeMillis;
        }
    }


    public  void updateState(Context context) {
        // Devices below API 23 log an error and schedule state 1, while API 23 and later schedule
        // state 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger3.error(tag, StringDecoder.decode(new byte[]{} , new byte[]{}));
            ConfigManager.getInstance().scheduleStateChange(1);
        } else {
            ConfigManager.getInstance().scheduleStateChange(2);
        }
    }

    public void clearStorage() {
        // This undoes the tip shown by logMessage.
        storage.cancelTip();
    }

    public void logMessage(String message) {
        storage.showTip(message);
    }


}
