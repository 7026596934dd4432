/*
 * Process-wide singleton that queues file downloads with the system DownloadManager and reacts to
 * two broadcasts. downloadInBackground starts a thread that calls startDownload, which enqueues
 * the request and records a caller key by download id. The completion receiver opens the finished
 * file and drops that key. The other receiver launches an app whose name matches a pending key.
 * Once both key lists are empty, release unregisters the receivers and clears the singleton, so
 * the next getInstance builds a new helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    // 下载的文件夹目录
    private static final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 单例对象
    private static volatile DownloadHelper instance;

    // 上下文
    private Context context;
    /**
     * This is fetched lazily on the first startDownload; the completion receiver also uses it.
     */
    private DownloadManager downloadManager;
    // 完成时的广播接收器
    private BroadcastReceiver completeReceiver;
    // 安装包广播的广播接收器
    private BroadcastReceiver packageReceiver;
    // 下载中任务的 key 和待安装的 key
    private List<String> successKeys;
    /**
     * Holds only keys whose download was started with the launch flag set. Keys leave this list
     * when the package receiver matches them.
     */
    private List<String> pendingKeys;
    // 下载 id 和 key 的映射
    private ConcurrentHashMap<Long, String> fileNameMap;


    private DownloadHelper(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.successKeys = Collections.synchronizedList(new ArrayList());
        this.pendingKeys = Collections.synchronizedList(new ArrayList());
        this.fileNameMap = new ConcurrentHashMap();
        registerReceivers();
    }

    /**
     * Runs on the thread made by downloadInBackground. Key tracking only happens when the key str3
     * is non-empty, so an empty key still downloads but never affects releaseIfIdle.
     */
    private void startDownload(final String str, String str2, final String str3, final boolean z) {
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri parse = Uri.parse(str2);
            DownloadManager.Request request = new DownloadManager.Request(parse);
            String fileName = str;
            // If no name is given, the current time in milliseconds becomes the name, and the
            // decoded suffix is added below when it is missing.
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File externalFilesDir = this.context.getExternalFilesDir(downloadDirectory + File.separator + fileName);
            if (externalFilesDir.exists()) {
                externalFilesDir.delete();
            }
            request.setDestinationInExternalFilesDir(this.context, downloadDirectory, fileName);
            // The description is the original name (or "" when that was null) followed by a
            // decoded text; the timestamp fallback name is not used here.
            String str4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str != null ? str : "");
            stringBuilder.append(str4);
            request.setDescription(stringBuilder.toString());
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification shows while
            // downloading and after it finishes.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long enqueue = this.downloadManager.enqueue(request);
            // The enqueue id maps to the key so the completion receiver can find the key from the
            // broadcast's id.
            if (!TextUtils.isEmpty(str3)) {
                this.fileNameMap.put(enqueue, str3);
                this.successKeys.add(str3);
                if (z) {
                    this.pendingKeys.add(str3);
                }
            }
        } catch (Exception e) {
            // A download-thread failure is reported on the main looper, because the worker thread
            // has no Looper to show a toast on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeText(DownloadHelper.this.context, str + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }

    /**
     * Double-checked locking: instance is volatile, so a thread that skips the lock still sees a
     * fully built helper. The context argument is used only when the first instance is created.
     */
    public static DownloadHelper getInstance(Context context2) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context2);
                }
            }
        }
        return instance;
    }

    /**
     * Registers both receivers on the application context. They stay registered until release.
     */
    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    // The data URI's scheme-specific part serves as the key. The app is launched
                    // only for keys added with the launch flag, and each key launches once because
                    // it is removed right after.
                    if (DownloadHelper.this.pendingKeys.contains(schemeSpecificPart)) {
                        PackageUtils.launchApp(context, schemeSpecificPart);
                        DownloadHelper.this.pendingKeys.remove(schemeSpecificPart);
                        DownloadHelper.this.releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.packageReceiver, intentFilter);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing id extra gives -1, which is used to look up both the query and the
                    // key map.
                    long longExtra = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(longExtra);
                    Cursor cursor = null;
                    String str = null;
                    try {
                        cursor = DownloadHelper.this.downloadManager.query(query);
                        // An empty cursor leaves str null, so no file is opened but the key is
                        // still dropped below.
                        if (cursor.moveToFirst()) {
                            str = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                    if (str != null) {
                        AppHelper.openFile(str, DownloadHelper.this.context);
                    }
                    // The map has no entry for ids enqueued without a key, so get returns null and
                    // remove(null) leaves the list unchanged. Map entries stay until release.
                    String key = (String) DownloadHelper.this.fileNameMap.get(longExtra);
                    DownloadHelper.this.successKeys.remove(key);
                    DownloadHelper.this.releaseIfIdle();
                }
            }
        };
        this.completeReceiver = receiver;
        this.context.registerReceiver(receiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Unregistering and clearing everything, then nulling instance, makes the next getInstance
     * create a new helper with new receivers.
     */
    private void release() {
        this.context.unregisterReceiver(this.packageReceiver);
        this.context.unregisterReceiver(this.completeReceiver);
        this.successKeys.clear();
        this.pendingKeys.clear();
        this.fileNameMap.clear();
        instance = null;
    }

    /**
     * Reads the volatile field once so the null check and the release call use the same object.
     */
    public static void releaseInstance() {
        DownloadHelper downloadHelper = instance;
        if (downloadHelper != null) {
            downloadHelper.release();
        }
    }

    /**
     * Runs after each key is removed; the helper tears itself down only when nothing is
     * downloading and no launch is waiting.
     */
    private void releaseIfIdle() {
        if (this.successKeys.isEmpty() && this.pendingKeys.isEmpty()) {
            release();
        }
    }

    /**
     * Each call starts its own thread, so several downloads can be enqueued at the same time.
     */
    public void downloadInBackground(final String str, final String str2, final String str3, final boolean z) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.this.startDownload(str, str2, str3, z);
            }
        }).start();
    }
}
