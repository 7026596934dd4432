/*
 * Caches ad loaders under a request key. It skips keys that are already loading, caps concurrent
 * loads and queues the overflow. loadAd checks the cache and the pending set, then starts an
 * AdLoadManager3. Its listener stores the resulting loader with a timestamp, frees the pending
 * slot, starts the next queued request and may trigger a refresh of expired entries. getLoader and
 * takeLoader treat entries older than timeoutMillis as absent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {

    /**
     * Once this many loads are pending, loadAd queues further requests instead of starting them.
     */
    private static final int MAX_PENDING = 5;

    private static volatile AdPreloader instance;

    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Requests currently loading, guarded by lock and matched by their value string rather than by
     * identity.
     */
    private volatile Set<TextWrapper> pendingRequests = new HashSet<>();

    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Overflow requests, drained one at a time when a pending load succeeds or fails.
     */
    private Queue<TextWrapper> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Static, so setCacheTimeoutMinutes changes the expiry of every entry and also the minimum
     * interval between refresh passes.
     */
    private static long timeoutMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Starts at 0, so the first refreshLoaders call is not throttled by elapsed time.
     */
    private volatile long lastRefreshTime;

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    public void setCacheTimeoutMinutes(int minutes) {
        timeoutMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    private boolean isExpired(String key) {
        Long time = loadTimes.get(key);
        // A missing timestamp counts as expired; with the default 45 minutes, an entry stored at
        // time t is stale from t + 2,700,000 ms.
        return time == null || System.currentTimeMillis() - time >= timeoutMillis;
    }

    // 按内容比较判断请求是否已在加载中
    private boolean containsRequest(TextWrapper request) {
        lock.readLock().lock();
        try {
            for (TextWrapper pending : pendingRequests) {
                if (pending.getValue().equals(request.getValue())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addPendingRequest(TextWrapper request) {
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Matches are collected first so the set is not modified while being iterated; every pending
     * request whose value equals key is removed.
     */
    private void removePendingByName(String key) {
        lock.writeLock().lock();
        try {
            List<TextWrapper> toRemove = new ArrayList<>();
            for (TextWrapper pending : pendingRequests) {
                if (pending.getValue().equals(key)) {
                    toRemove.add(pending);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void enqueueRequest(TextWrapper request) {
        requestQueue.add(request);
    }

    /**
     * Polls only when a top activity exists, so queued requests stay queued while none is
     * available; a polled request with an empty value is dropped.
     */
    private void pollAndLoad() {
        Activity activity = AppSdk.getTopActivity();
        if (activity != null) {
            TextWrapper request = requestQueue.poll();
            if (request != null && !TextUtils.isEmpty(request.getValue())) {
                load(activity, request);
            }
        }
    }

    public void loadAll(Activity activity, List<String> items) {
        if (items != null && !items.isEmpty()) {
            for (String item : items) {
                load(activity, new TextWrapper(item));
            }
        }
    }

    public void loadAd(final Activity activity, final TextWrapper request, boolean start) {
        if (activity == null || activity.getApplicationContext() == null) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String key = request.getValue();

        // A fresh cached loader makes the call a no-op, while an expired one falls through and is
        // loaded again.
        if (loaders.get(key) != null && !isExpired(key)) {
            Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        if (containsRequest(request)) {
            Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        if (pendingRequests.size() >= MAX_PENDING) {
            enqueueRequest(request);
            Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        AdViewState viewState = new AdViewState();
        viewState.setLoaded(true);
        // The start argument becomes the closed flag; load always passes false.
        viewState.setClosed(start);

        final AdLoadManager3 manager = new AdLoadManager3(activity, request, viewState);
        manager.initLoaderTask(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = manager.getCurrentLoader();
                if (loader != null) {
                    // Stores the loader's delegate under the request value captured before loading
                    // began.
                    loaders.put(key, loader.getDelegate());
                    loadTimes.put(key, System.currentTimeMillis());
                    Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    // Freeing the pending slot before polling lets the next queued request pass
                    // the MAX_PENDING check.
                    removePendingByName(key);
                    pollAndLoad();
                    refreshLoaders();
                }
            }

            @Override
            public void onAdFailed(String error) {
                removePendingByName(key);
                pollAndLoad();
                Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                refreshLoaders();
            }
        });

        // Marked pending before reloadAll runs, so a repeated call during loading is rejected by
        // containsRequest.
        addPendingRequest(request);
        manager.reloadAll();
    }

    public void load(Activity activity, TextWrapper request) {
        loadAd(activity, request, false);
    }

    public AdLoader getLoader(String key) {
        AdLoader loader = loaders.get(key);
        return (loader == null || isExpired(key)) ? null : loader;
    }

    public void removeLoader(String key, AdLoader loader) {
        // Reference comparison: the entry is removed only if it is still this exact loader, so a
        // newer loader stored under the same key is kept.
        if (loaders.get(key) == loader) {
            loaders.remove(key);
        }
    }

    public AdLoader takeLoader(String key) {
        if (key == null) {
            return null;
        }
        AdLoader loader = getLoader(key);
        // Removes only a non-expired entry; an expired one stays in the map and null is returned.
        return (loader != null) ? loaders.remove(key) : null;
    }

    // 缓存超时后重新加载已过期的广告
    private void refreshLoaders() {
        long now = System.currentTimeMillis();
        // Limits refresh passes to at most one per timeoutMillis.
        if (now - lastRefreshTime < timeoutMillis) return;
        // 重要判断：仅当pending请求和队列为空时才允许刷新
        if (pendingRequests.size() != 0 || requestQueue.size() != 0) return;

        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRefreshTime = now;

        for (String key : loaders.keySet()) {
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = AppSdk.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null) {
                        // Reloads from the loader's own config; because the entry is expired,
                        // loadAd gets past its cache check.
                        load(activity, loader.getLoadConfig());
                    }
                }
            }
        }
    }
}
