package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {

    private static volatile DownloadTracker instance;

    private Context context;
    private DownloadManager downloadManager;

    // 数据按 packageName 关联
    private List<String> trackedKeys;       // 所有下载任务，用于自动释放
    private List<String> visibleKeys;       // 安装完成后需要启动的任务
    private ConcurrentHashMap<Long, String> downloadIdToKey;
    private Set<Long> enqueuedIds;          // 本实例发起的下载任务 id

    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    private DownloadTracker(Context context) {

        this.context = context.getApplicationContext();

        trackedKeys = Collections.synchronizedList(new ArrayList<>());
        visibleKeys = Collections.synchronizedList(new ArrayList<>());
        downloadIdToKey = new ConcurrentHashMap<>();
        enqueuedIds = Collections.synchronizedSet(new HashSet<>());

        registerReceivers();
    }

    /* ===================== 单例 ===================== */

    public static DownloadTracker getInstance(Context context) {

        if (instance == null) {

            synchronized (DownloadTracker.class) {

                if (instance == null) {
                    instance = new DownloadTracker(context);
                }
            }
        }

        return instance;
    }

    /* ===================== 注册监听 ===================== */

    private void registerReceivers() {

        // 监听安装
        packageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    String packageName = intent.getData().getSchemeSpecificPart();

                    if (visibleKeys.contains(packageName)) {

                        PackageUtils.launchPackage(context, packageName);

                        visibleKeys.remove(packageName);

                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();

        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));

        context.registerReceiver(packageReceiver, filter);

        // 监听下载
        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);

                    if (!enqueuedIds.remove(id)) {
                        return;
                    }

                    DownloadManager.Query query =
                            new DownloadManager.Query();

                    query.setFilterById(id);

                    Cursor cursor = null;

                    String uri = null;

                    try {

                        cursor = downloadManager.query(query);

                        if (cursor.moveToFirst()) {

                            if (Build.VERSION.SDK_INT <= 23) {

                                uri = cursor.getString(
                                        cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));

                            } else {

                                String rawUri = cursor.getString(
                                        cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));

                                uri = rawUri != null
                                        ? Uri.parse(rawUri).getPath()
                                        : null;
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        if (cursor != null) cursor.close();
                    }

                    if (uri != null) {
                        PackageUtils.installApk(DownloadTracker.this.context, new File(uri));
                    }

                    String key = downloadIdToKey.get(id);

                    trackedKeys.remove(key);

                    releaseIfIdle();
                }
            }
        };

        context.registerReceiver(
                downloadReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
    }

    /* ===================== 下载 ===================== */

    public void enqueueAsync(String title, String url, String key, boolean isShowInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadTracker.this.enqueueDownload(title, url, key, isShowInstall);
            }
        }).start();
    }

    private void enqueueDownload(
            String title,
            String url,
            String key,
            boolean shouldCallback) {

        if (downloadManager == null) {

            downloadManager =
                    (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {

            Uri uri = Uri.parse(url);

            DownloadManager.Request request =
                    new DownloadManager.Request(uri);

            String fileName = title == null
                    ? String.valueOf(System.currentTimeMillis())
                    : title;

            fileName = fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? fileName
                    : fileName + StringDecoder.decode(new byte[]{}, new byte[]{});

            request.setDestinationInExternalPublicDir(
                    StorageConfig.StoragePaths.dataDir,
                    fileName
            );

            request.setDescription(
                    (title != null ? title : "")
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            );

            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));

            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long id = downloadManager.enqueue(request);

            enqueuedIds.add(id);

            if (!TextUtils.isEmpty(key)) {

                downloadIdToKey.put(id, key);

                trackedKeys.add(key);

                if (shouldCallback) {
                    visibleKeys.add(key);
                }
            }

        } catch (Exception e) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeToast(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /* ===================== 释放资源 ===================== */

    private void releaseIfIdle() {

        if (trackedKeys.isEmpty()
                && visibleKeys.isEmpty()) {

            release();
        }
    }

    private void release() {

        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        trackedKeys.clear();
        visibleKeys.clear();
        downloadIdToKey.clear();
        enqueuedIds.clear();
        instance = null;
    }

    public static void releaseInstance() {

        if (instance != null) {
            instance.release();
        }
    }
}
