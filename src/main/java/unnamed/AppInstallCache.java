/*
 * Remembers apps whose ads were clicked but which are not yet installed, keyed by package name,
 * and polls until each one appears or its click expires. The map is loaded from MMKV once, when
 * the singleton is built; addPendingApp adds entries, and scheduleCheck restarts polling for
 * entries that were loaded. A single DelayedWorker thread runs checkInstalled, first at once and
 * then every minute while entries remain. Installed apps trigger a report, and after each pass the
 * surviving map is written back to MMKV as JSON. Both public entry points do nothing unless the
 * SDK settings' config tag is true.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton whose map is shared between the callers' threads and the worker thread, so every write
 * to the map and every iteration over it locks on the map itself.
 */
public class AppInstallCache {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String debugTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{}); // 存储 key

    /**
     * MMKV instance from MmkvProvider2. It is assigned once in the constructor and holds the
     * persisted map as a JSON string.
     */
    private final MMKV storage; // 本地存储
    /**
     * Created lazily on the first scheduleSave call and then reused. Its task is checkInstalled,
     * not a save.
     */
    private DelayedWorker flushThread; //延迟线程
    /**
     * Package name to click details. It is also the monitor for every block that changes or
     * iterates the map.
     */
    private final Map<String, AdClickInfo> pendingApps = new HashMap<>();


    /**
     * Lazy-holder singleton: INSTANCE is built, and storage read, only when get first touches this
     * class, and JVM class initialization makes that construction happen once even under
     * concurrent callers.
     */
    public static class InstanceHolder {
        private static final AppInstallCache INSTANCE = new AppInstallCache();

        private InstanceHolder() {}

        public static AppInstallCache get() {
            long currentTimeMillis = System.currentTimeMillis();
            AppInstallCache instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Looper thread that runs one fixed Runnable after a delay. Rescheduling replaces any earlier
     * pending run, so at most one run is queued at a time.
     */
    public static class DelayedWorker extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.task = task;
        }

        /**
         * Requires startThread to have run first, because postTask uses the handler that
         * ensureStarted creates.
         */
        public static void schedule(DelayedWorker worker, long delayMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            worker.postTask(delayMillis);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Thread.start throws IllegalThreadStateException on a second call, so this must run only
         * once per worker. getLooper blocks until the new thread has prepared its looper, so the
         * handler is bound to this thread.
         */
        private void ensureStarted() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void postTask(long delayMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            // Removing every queued callback means a new schedule replaces the old delay instead
            // of adding a second run. For example, a 0 ms schedule cancels a pending 60000 ms one.
            handler.removeCallbacksAndMessages(null); // 清除旧任务
            handler.postDelayed(task, delayMillis);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void startThread(DelayedWorker worker) {
            long currentTimeMillis = System.currentTimeMillis();
            worker.ensureStarted();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs once, from InstanceHolder. A missing or empty stored string leaves the map empty, and a
     * JSON value that parses to null is ignored.
     */
    private AppInstallCache() {
        // 初始化 MMKV
        this.storage = MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String json = storage.decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{})); // 从存储中读取
        if (!TextUtils.isEmpty(json)) {
            Map<String, AdClickInfo> cached = GsonUtils.fromJson(
                    json, new TypeToken<Map<String, AdClickInfo>>() {}.getType());
            if (cached != null) {
                pendingApps.putAll(cached); // 加缓存
            }
        }
    }

    public static AppInstallCache getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AppInstallCache instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Serializes under the map lock, so the JSON is a consistent snapshot and is never taken while
     * another thread adds or removes entries.
     */
    private void flushToStorage() {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (pendingApps) {
            storage.encode(cacheKey, GsonUtils.toJson(pendingApps));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the write to TaskExecutor2 instead of encoding on the calling thread. The write takes
     * the lock itself when it runs, so it saves whatever the map holds at that moment.
     */
    private void flushAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(this::flushToStorage);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this starts the install check. It creates and starts the worker on the
     * first call, then queues checkInstalled with no delay if anything is pending.
     */
    private void scheduleSave() {
        long currentTimeMillis = System.currentTimeMillis();
        if (flushThread == null) {
            flushThread = new DelayedWorker(this::checkInstalled);
            DelayedWorker.startThread(flushThread);
        }
        if (!pendingApps.isEmpty()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            DelayedWorker.schedule(flushThread, 0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad id is used as the package name. An app that is already installed is never stored,
     * since there is nothing to wait for.
     */
    private void enqueue(CachedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdClickInfo adClickInfo = new AdClickInfo();
        String id = ad.getAdId();
        // id是包名
        if (AppUtils.isAppInstalled(id)) {
            // 说明应用已安装，直接返回不监听
            Logger3.info(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adClickInfo.setAdAppPackageName(id);
        adClickInfo.setClickTime(ad.getCreateTime());
        // The field named adTitle actually holds the JSON of ad.adInfo. checkInstalled later
        // parses it back as an AdPositionConfig for the report.
        adClickInfo.setAdTitle(GsonUtils.toJson(ad.adInfo));
        synchronized (pendingApps) {
            // A later click on the same package replaces the earlier entry, so its click time and
            // ad data win.
            pendingApps.put(id, adClickInfo);
        }
        // Each new entry triggers an immediate check, which also cancels any pending one-minute
        // recheck.
        scheduleSave();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. In one pass it drops expired clicks, reports and drops installed
     * apps, and keeps the rest for another try.
     */
    private void checkInstalled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        synchronized (pendingApps) {
            if (AppSdk.isDebugMode()) {
                Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
            }
            // 遍历所有待检测的包
            Iterator<String> iterator = pendingApps.keySet().iterator();
            // Keys are collected and removed after the loop, because removing from the map while
            // its keySet iterator is live would throw ConcurrentModificationException.
            List<String> keysToRemove = new ArrayList<>();
            while (iterator.hasNext()) {
                String id = iterator.next();
                // Expiry is checked before install state, so an expired entry is dropped without a
                // report even if the app is now installed.
                if (pendingApps.get(id).isClickExpired()) {
                    Logger3.info(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    keysToRemove.add(id); // 记录待移除
                    continue;
                }
                if (AppUtils.isAppInstalled(id)) {
                    Logger3.info(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adTitle = pendingApps.get(id).getAdTitle();
                    // An entry without stored ad JSON is still removed once installed, but nothing
                    // is reported for it.
                    if (adTitle != null) {
                        AdPositionConfig adPositionConfig = GsonUtils.fromJson(adTitle, AdPositionConfig.class);
                        adPositionConfig.setEnabled(true);
                        //发送安装成功消息
                        ReportUploader.uploadReportWithExtra(adPositionConfig);
                    }
                    keysToRemove.add(id); // 记录待移除
                } else {
                    Logger3.info(TAG, id + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // 统一移除
            for (String key : keysToRemove) {
                pendingApps.remove(key);
            }
        }

        // 保存剩余未安装项
        flushAsync();

        // The map is read after the lock is released. A non-empty map schedules the next pass in
        // 1000 * 60 = 60000 ms, so polling goes on once a minute until every entry is installed or
        // expired.
        if (!pendingApps.isEmpty()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            DelayedWorker.schedule(flushThread, 1000 * 60);
        } else {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meant for resuming checks on entries restored from storage. It does nothing when the config
     * tag is off or the map is empty.
     */
    public void scheduleCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppSdk.getAppSettings().getConfigTag()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingApps.isEmpty()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 发起安装检测
        scheduleSave();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for a clicked ad. It is ignored when the config tag is off or the ad is null.
     * Otherwise enqueue stores the ad and starts an immediate check.
     */
    public void addPendingApp(CachedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppSdk.getAppSettings().getConfigTag()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (ad == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732521L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        enqueue(ad);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
