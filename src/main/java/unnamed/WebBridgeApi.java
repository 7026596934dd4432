/*
 * Static helpers turn JSON arguments from a web page into native actions and return results as
 * strings, booleans or callbacks. They cover network type, toasts, vibration, loading dialogs,
 * routing, app and package checks, cache, shared data, and update or file downloads. Argument keys
 * come from StringDecoder and are read with optX calls, so absent keys fall back to defaults
 * instead of throwing. Asynchronous work replies through a dsbridge CompletionHandler:
 * setProgressData for intermediate states, complete for the final one. The class keeps no state of
 * its own; a loading dialog is handed back to the caller, who passes it to dismissLoading later.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 扩展webApi
 */
public final class WebBridgeApi {
    /**
     * 外部存储大小
     */
    public static double getStorageSize(Activity actContext) {
        // Converts the pixel value that ImmersionHelper measures for the activity into dp.
        return DensityUtils.pxToDp(ImmersionHelper.measure(actContext));
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType() {
        // This starting value is kept when the device is connected but the active NetworkInfo is
        // null or unavailable; a disconnected device replaces it with an empty string further
        // down.
        String netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetworkUtils.isConnected()) {
            // Ethernet is checked before the active network, so a connected or connecting ethernet
            // link wins even when another network is active.
            if (isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                final NetworkInfo info = getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    // Only type values 1 and 0 get their own labels; any other type falls through
                    // to the final else branch.
                    if (info.getType() == 1) {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (info.getType() == 0) {
                        // Mobile subtype codes are grouped into four sets, each with its own
                        // decoded label; a code in none of these sets goes to the default branch.
                        final int subType = info.getSubtype();
                        switch (subType) {
                            case 7:
                            case 11:
                            case 4:
                            case 2:
                            case 1:
                            case 16:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 13:
                            case 18:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 20:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // Unlisted subtypes are labelled by comparing the subtype name,
                                // ignoring case, against three decoded names; a match gets one
                                // label and anything else gets the fallback label.
                                final String subTypeName = info.getSubtypeName();
                                if (subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                }
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                        }
                    } else {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } else {
            // An empty string, not null, tells the page there is no connection.
            netType = "";
        }

        // The result is always a one-field JSON object; a JSONException is only printed, and the
        // object is still serialised.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 显示toast
     */
    public static void showToast(JSONObject jsonObject) {
        // A null argument or an empty text ends the call quietly, so no empty toast is ever shown.
        if (jsonObject == null) {
            return;
        }
        final String toastContent = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(toastContent)) {
            return;
        }
        // The toast is posted through DelayedRunner and uses the application context, so it does
        // not depend on the caller's activity.
        DelayedRunner.post(() -> ToastUtil.makeText(AppHelper.getApplication(), toastContent, Toast.LENGTH_SHORT).show());
    }

    /**
     * 加密参数
     */
    public static String encryptParams(JSONObject json) {
        // The timestamp is written into the caller's own JSONObject, so the caller sees that extra
        // field after the call.
        try {
            // 加时间戳
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The JSON text is encoded with the platform default charset, compressed with argument
            // 3, then Base64-encoded with NO_WRAP so the result is a single line.
            byte[] compressBytes = ByteCompressor.compress(json.toString().getBytes(), 3);
            return new String(Base64.encode(compressBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the uncompressed JSON text is returned instead, so callers cannot
            // rely on always getting an encoded string.
            return json.toString();
        }

    }

    /**
     * 关闭loading
     */
    public static void dismissLoading(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    /**
     * 震动
     */
    public static void vibrate(JSONObject jsonObject) {
        // A missing duration key gives a 500 millisecond vibration.
        final int time = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        final Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Devices without a vibrator are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }

    /**
     * 检查app是否安装
     */
    public static void checkAppInstalled(Context context, JSONObject jsonObject, CompletionHandler completionHandler) {
        // A missing package name becomes an empty string, which is passed to
        // PackageUtils.isAppInstalled as is.
        final String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 参数结构json
        JSONObject json = new JSONObject();
        try {
            if (PackageUtils.isAppInstalled(context, packageName)) {
                // 安装
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                // 未安装
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is completed even if the put failed; in that case the page receives an empty
        // object.
        completionHandler.complete(json.toString());
    }

    /**
     * Return whether ethernet is connected.
     * <p>Must hold
     * {@code <uses-permission android:name="android.permission.INTERNET" />},
     * {@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />}</p>
     *
     * @return {@code true}: connected<br>{@code false}: disconnected
     */
    public static boolean isEthernetConnected() {
        // Each null step below (manager, ethernet NetworkInfo, state) yields false instead of
        // throwing.
        @SuppressLint("WrongConstant") final ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return false;
        }
        final NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (activeNetwork == null) {
            return false;
        }
        final NetworkInfo.State state = activeNetwork.getState();
        if (state == null) {
            return false;
        }
        // CONNECTING counts as connected, so a link that is still being set up already makes
        // getNetworkType report ethernet.
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * 下载更新
     */
    public static void startDownload(JSONObject jsonObject) {
        // 是否强制更新
        final boolean isForcibly = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // 更新链接
        final String updateUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 版本名称
        final String versionName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        // A missing version name defaults to the current time in milliseconds, so each such call
        // gets a distinct version.
        final UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setForced(isForcibly);
        updateInfo.setUpdateUrl(updateUrl);
        updateInfo.setVersionName(versionName);
        final TaskBuilder builder = TaskBuilder.createDefault();
        builder.setExecutor(new DefaultUpdateInterceptor());
        // Only non-forced updates get the notification responder; forced updates keep the default
        // responder from TaskBuilder.createDefault.
        if (!isForcibly) {
            builder.setResponder(new NotificationTaskFactory());
        }
        builder.setTimeout(new NotificationInstallCreator());
        builder.setFormatter(new ApkVerifier());
        // The dispatcher runs the download with the info and the configured builder; this method
        // returns at once without reporting progress to the page.
        TaskDispatcher.getInstance().runTaskWithInput(updateInfo, builder);
    }

    /**
     * 打开路由地址
     */
    public static void openRoute(JSONObject jsonObject, NavCallback navCallback) {
        // A null argument or an empty route ends the call without navigating.
        if (jsonObject == null) {
            return;
        }
        final String routeUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean finish = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(routeUrl)) {
            return;
        }
        try {
            final Postcard build = ARouter.getInstance().build(Uri.parse(routeUrl));
            // With the flag set, navigation uses a null context and the caller's NavCallback, so
            // the caller can react when navigation ends; without it, no callback is given.
            if (finish) {
                build.navigation(null, navCallback);
            } else {
                build.navigation();
            }
        } catch (Exception e) {
            // Routing exceptions such as an unparsable URI are printed and swallowed, so the page
            // gets no error.
            e.printStackTrace();
        }

    }

    /**
     * 获取用户信息
     */
    public static String getUserInfo2() {
        // The user object from the user provider is serialised with fastjson as it is.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo());
    }

    /**
     * 检查app是否存在
     */
    public static boolean isPackageAvailable(JSONObject jsonObject) {
        // Null input or an empty package name gives false before AppHelper is asked.
        if (jsonObject == null) {
            return false;
        }
        final String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppHelper.checkOpPermission(AppHelper.getApplication(), packageName);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context activity, CompletionHandler completionHandler) {
        // The page is answered with an empty JSON object only after the cache provider calls back.
        ComponentManager.Companion.getInstance().getCacheProvider().clearAllCache(activity, () -> {
            completionHandler.complete(new JSONObject().toString());
        });
    }

    /**
     * 获取共享数据
     */
    public static String readSharedData(JSONObject jsonObject) {
        return JsonCacheStore.load(jsonObject);
    }

    /**
     * 保存共享数据
     */
    public static void saveSharedData(JSONObject jsonObject) {
        JsonCacheStore.remove(jsonObject);
    }

    /**
     * 检查文件是否已缓存，返回已缓存的文件信息
     */
    public static void listCachedFiles(JSONObject jsonObject, CompletionHandler completionHandler) {
        // 需要检查的列表
        final JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray != null) {
            final int len = jsonArray.length();
            // Checking files and archives runs on TaskExecutor2; when the array key is missing, no
            // task starts and the handler is never completed.
            TaskExecutor2.getInstance().execute(() -> {
                try {
                    // 返回的缓存结果
                    final JSONArray array = new JSONArray();
                    for (int i = 0; i < len; i++) {
                        final JSONObject json = jsonArray.getJSONObject(i);
                        final String downloadUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The version name defaults to the download URL, and the subdirectory
                        // defaults to a decoded name, so an entry can be found by URL alone.
                        final String versionName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
                        final String subDir = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final File cacheDirectory = DiskFileCache.getCacheDirectory(subDir);
                        File[] files;
                        if ((files = cacheDirectory.listFiles()) != null) {
                            for (File file : files) {
                                // Files are matched by name against DiskFileCache's prefixed
                                // version name; a directory with that name is skipped and the
                                // search goes on.
                                if (file.getName().equals(DiskFileCache.addFilePrefix(versionName))) {
                                    if (file.isDirectory()) continue;
                                    final boolean flag = PackageUtils.isArchiveValid(AppHelper.getApplication(), file.getAbsolutePath());
                                    // Only files that PackageUtils accepts as valid archives are
                                    // reported back, and the page gets its own entry object
                                    // unchanged.
                                    if (flag) {
                                        array.put(json);
                                    }
                                    // The search stops at the first file with a matching name,
                                    // whether or not it is valid, so each requested entry appears
                                    // at most once.
                                    break;
                                }
                            }
                        }
                    }

                    // Any exception in the loop, for example a non-object array item, is printed,
                    // and the handler is then not completed.
                    final JSONObject json2 = new JSONObject();
                    json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
                    completionHandler.complete(json2.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    /**
     * Return the active network information.
     * <p>Must hold
     * {@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />}</p>
     *
     * @return the active network information
     */
    public static NetworkInfo getActiveNetworkInfo() {
        @SuppressLint("WrongConstant") final ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null when no ConnectivityManager is available, so callers must handle a null
        // result.
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    /**
     * 保存共享数据
     */
    public static boolean hasSharedData(JSONObject jsonObject) {
        return JsonCacheStore.save(jsonObject);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(JSONObject jsonObject, CompletionHandler completionHandler) {
        // 更新链接
        final String updateUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 版本名称
        final String versionName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), updateUrl);
        // 存储子目录
        final String subDir = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 下载文件
        if (!TextUtils.isEmpty(updateUrl)) {
            // 更新实体类
            final UpdateInfo updateInfo = new UpdateInfo();
            // A file download is never forced, and it is stored by DiskFileCache under the given
            // subdirectory, the same place listCachedFiles looks.
            updateInfo.setForced(false);
            updateInfo.setUpdateUrl(updateUrl);
            updateInfo.setVersionName(versionName);
            // 下载构建器
            final TaskBuilder builder = TaskBuilder.createDefault();
            builder.setExecutor(new DiskFileCache(subDir));
            builder.setFormatter(new ApkVerifier());
            // Each listener callback sends a JSON object with a status number: 0 on start and 1 on
            // progress, both as progress data, then -1 on failure or 2 on finish, both as the
            // final reply.
            builder.setResponder(new DelegatingDownloadFactory(new DownloadListener2() {
                /**
                 * 下载失败
                 *
                 * @param error 异常
                 */
                @Override
                public void onDownloadFailed(Throwable error) {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.complete(json.toString());
                }

                /**
                 * 下载开始
                 */
                @Override
                public void onDownloadStart() {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.setProgressData(json.toString());
                }

                /**
                 * 下载完成
                 *
                 * @param archiveFile 下载文件
                 */
                @Override
                public void onDownloadFinished(File archiveFile) {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.complete(json.toString());
                }

                /**
                 * 下载进度
                 *
                 * @param progress 进度
                 * @param total    总大小
                 */
                @Override
                public void onDownloadProgress(long progress, long total) {
                    // 百分比
                    final JSONObject json = new JSONObject();
                    // Example: progress 512 of total 1024 gives 0.5, formatted as 100 times 0.5,
                    // that is 50, plus a suffix; a zero total with some progress gives Infinity,
                    // which is above 1 and so picks the fixed text instead.
                    double percent = progress / (double) total;
                    String msg = percent > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), 100 * percent) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    completionHandler.setProgressData(json.toString());
                }
            }));
            // The dispatcher runs the configured download; all page replies come from the listener
            // above.
            TaskDispatcher.getInstance().runTaskWithInput(updateInfo, builder);
        }
    }

    /**
     * 显示loading
     */
    public static LoadingV2Dialog showLoading(Context newCon, LoadingV2Dialog loadingV2Dialog, JSONObject jsonObject) {
        // An existing dialog is reused; otherwise one is built for the context's activity, or for
        // the top activity from ActivityStack when the context has none.
        if (loadingV2Dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(newCon);
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }

            // With no activity available no dialog is made, and null is returned for the caller to
            // keep.
            if (activity != null) {
                loadingV2Dialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingV2Dialog != null) {
            if (jsonObject != null) {
                // loading图片
                String gifUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean exception = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // The image URL defaults to empty, and the boolean key controls whether the user
                // can cancel the dialog, defaulting to false.
                loadingV2Dialog.setImageUrl(gifUrl);
                loadingV2Dialog.setCancelable(exception);
            }
            loadingV2Dialog.show();
        }
        // The returned dialog, new or reused, is the one the caller later passes to
        // dismissLoading.
        return loadingV2Dialog;
    }
}
