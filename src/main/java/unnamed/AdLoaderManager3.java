/*
 * Deduplicates ad loads per key. The first request for a key starts observing its own load, and
 * later requests join a waiting list instead of loading again. One shared instance keeps a
 * concurrent map from key to a copy-on-write list of waiters, and each waiter wraps one request
 * plus a loading flag. When the first request's load succeeds, its loader is marked shared and
 * handed to every joiner; when it fails, each joiner's listener gets the error. In both cases the
 * initiator's own waiter is taken out first and the key is then dropped, so the next request
 * starts a fresh load.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoaderManager3 {

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first get(), so one lazily created instance exists without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdLoaderManager3 INSTANCE = new AdLoaderManager3();

        private InstanceHolder() {
        }

        public static AdLoaderManager3 get() {
            long methodStart = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Pairs one load request with a flag that is true only for the waiter that started the load.
     * Equality ignores the flag and looks only at the request, so list lookups find a waiter by
     * its request.
     */
    public static class AdWaiter {
        private AdLoadManager3 request;
        private boolean loading;

        private AdWaiter() {
        }

        /**
         * Static accessors over the private fields; each setter returns the value it stored.
         */
        public static AdLoadManager3 setRequest(AdWaiter waiter, AdLoadManager3 request) {
            long methodStart = System.currentTimeMillis();
            try {
                waiter.request = request;
                return request;
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static boolean setLoading(AdWaiter waiter, boolean loading) {
            long methodStart = System.currentTimeMillis();
            try {
                waiter.loading = loading;
                return loading;
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static boolean isLoading(AdWaiter waiter) {
            long methodStart = System.currentTimeMillis();
            try {
                return waiter.loading;
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        public static AdLoadManager3 getRequest(AdWaiter waiter) {
            long methodStart = System.currentTimeMillis();
            try {
                return waiter.request;
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            long methodStart = System.currentTimeMillis();
            try {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AdWaiter)) {
                    return false;
                }
                AdWaiter other = (AdWaiter) obj;
                return request.equals(other.request);
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public int hashCode() {
            long methodStart = System.currentTimeMillis();
            try {
                return request.hashCode();
            } finally {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1706065732601L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Maps each key to its waiters; the waiter added while the list was empty is the initiator and
     * later entries are joiners. Copy-on-write lists let callbacks iterate while other threads
     * append.
     */
    private final Map<String, CopyOnWriteArrayList<AdWaiter>> loaders = new ConcurrentHashMap<>();

    /**
     * Every caller gets the same holder-backed instance and so shares one waiter map.
     */
    public static AdLoaderManager3 getInstance() {
        long methodStart = System.currentTimeMillis();
        try {
            return InstanceHolder.get();
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 对指定广告进行加载请求
     *
     * @param adKey             广告的唯一标识
     * @param initiatedRequests 发起加载的请求
     * @return true 已加入正在进行中的加载的等待列表，false 未加入等待列表或已发起新的加载
     */
    public boolean requestAd(String adKey, AdLoadManager3 initiatedRequests) {
        long methodStart = System.currentTimeMillis();
        try {
            // TextUtils.isEmpty is true for null as well as "", so neither registers anything and
            // both return false.
            if (TextUtils.isEmpty(adKey)) {
                return false;
            }

            CopyOnWriteArrayList<AdWaiter> waitRequests;
            // 如果已经有这个广告的加载请求，取出相应的请求列表，将新的请求加入等待
            if (loaders.containsKey(adKey)) {
                waitRequests = loaders.get(adKey);
                // Covers the key being removed by a finishing load between the containsKey check
                // and this get.
                if (waitRequests == null) {
                    waitRequests = new CopyOnWriteArrayList<>();
                }
            } else {
                // 如果保存的请求加载队列中不包含当前广告加载信息，初始化一个请求列表占位
                waitRequests = new CopyOnWriteArrayList<>();
                loaders.put(adKey, waitRequests);
            }
            // The new waiter starts with loading false; only the initiator branch below sets it
            // true.
            AdWaiter waiter = new AdWaiter();
            AdWaiter.setRequest(waiter, initiatedRequests);

            // A non-empty list means a load for this key is already under way, so this request
            // joins rather than starting another.
            if (!waitRequests.isEmpty()) {
                // 如果包含，则将请求放入等待队列中
                if (waitRequests.contains(waiter)) {
                    AdWaiter adWaiter = waitRequests.get(waitRequests.indexOf(waiter));
                    // contains and indexOf match by request equality; this identity check then
                    // tells the very same request object, already registered, apart from an equal
                    // but distinct one.
                    if (AdWaiter.getRequest(adWaiter) == initiatedRequests) {
                        // 如果获取到的等待加载的广告，与当前请求中的广告为同一个实例，则不需要再次触发加载，直接返回不加载
                        return false;
                    }
                    // When the equal entry is the one that started the load, the new request is
                    // logged and turned away with false instead of waiting on an equal request.
                    if (AdWaiter.isLoading(adWaiter)) {
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                // Worked case: key k holds [A(loading)]; B, not equal to A, arrives, the list
                // becomes [A, B], and true tells the caller to wait for A's callbacks.
                waitRequests.add(waiter);
                // 当前广告已触发加载，等待广告加载完成后，触发当前请求的回调
                return true;
            } else {
                // 如果不包含，触发对当前广告加载请求进行监听，等待广告加载完成，当有广告加载完成或加载失败时，后续回调入口
                AdWaiter.setLoading(waiter, true);
                // The observer reacts to the initiator's own load outcome; its loader field is
                // initiatedRequests, so the callbacks read the id and current loader from that
                // request.
                initiatedRequests.addObserver(new LoaderListener(initiatedRequests) {
                    @Override
                    public void onAdLoaded() {
                        long methodStart = System.currentTimeMillis();
                        try {
                            // 取出等待广告加载的所有请求信息
                            List<AdWaiter> progressRequests = takeWaiters(AdLoaderManager3.this, loader);
                            if (progressRequests == null) {
                                return;
                            }
                            // 取出当前请求的请求加载方
                            AdLoader activeRequester = loader.getCurrentLoader();
                            if (activeRequester != null) {
                                activeRequester.markShared();
                                for (final AdWaiter progress : progressRequests) {
                                    activeRequester.incrementShareCount();
                                    // 将加载方交给每个等待的请求
                                    AdWaiter.getRequest(progress).setCurrentLoader(activeRequester);
                                }
                                // 移除该广告的等待列表
                                getLoaderMap(AdLoaderManager3.this).remove(loader.getRequestId());
                            } else {
                                // 错误回调
                                onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } finally {
                            long methodDuration = System.currentTimeMillis() - methodStart;
                            if (methodDuration > 1706065732601L) {
                                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        long methodStart = System.currentTimeMillis();
                        try {
                            // Each joiner gets the same error through its own request's listener;
                            // the initiator's waiter was removed by takeWaiters, so its listener
                            // is not called here.
                            List<AdWaiter> progressRequests = takeWaiters(AdLoaderManager3.this, loader);
                            if (progressRequests == null) {
                                return;
                            }
                            for (final AdWaiter progress : progressRequests) {
                                AdWaiter.getRequest(progress).getListener().onAdFailed(error);
                            }
                            // 移除加载失败的请求
                            getLoaderMap(AdLoaderManager3.this).remove(loader.getRequestId());

                        } finally {
                            long methodDuration = System.currentTimeMillis() - methodStart;
                            if (methodDuration > 1706065732601L) {
                                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
                initiatedRequests.clearLoading();
            }
            // Reached only from the initiator branch, because the joiner branch has already
            // returned; it stores the loading waiter so later requests see a non-empty list, and
            // the method then returns false.
            waitRequests.add(waiter);
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * 通知等待该请求的所有请求加载失败，并移除该广告的等待列表
     */
    public void notifyFailed(AdLoadManager3 initiatedRequest) {
        long methodStart = System.currentTimeMillis();
        try {
            // A null request or a null id makes this a no-op.
            String adKey = initiatedRequest == null ? null : initiatedRequest.getRequestId();
            if (adKey == null) {
                return;
            }
            // removeWaiters drops the initiator's own waiter, so only joiners hear of the failure;
            // the key is removed even when there were none.
            List<AdWaiter> waitRequests = removeWaiters(initiatedRequest);
            if (waitRequests != null) {
                for (AdWaiter request : waitRequests) {
                    AdWaiter.getRequest(request).getListener().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            loaders.remove(adKey);
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isLoadable(AdLoadManager3 initiatedRequest) {
        long methodStart = System.currentTimeMillis();
        try {
            String adKey = initiatedRequest == null ? null : initiatedRequest.getRequestId();
            if (adKey == null) {
                return true;
            }
            // Only an unfinished current loader that is still loading or already holds an ad
            // blocks loading; a missing id, a missing loader or a finished loader all yield true.
            AdLoader requester = initiatedRequest.getCurrentLoader();
            if (requester != null) {
                if (!requester.isLoadFinished()) {
                    if (requester.isLoading()) {
                        return false;
                    } else if (requester.hasLoadedAd()) {
                        return false;
                    }
                }
            }
            return true;
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the live map as a raw type so the anonymous listener can remove entries; removals
     * through it change the manager's own state.
     */
    public static Map getLoaderMap(AdLoaderManager3 manager) {
        long methodStart = System.currentTimeMillis();
        try {
            return manager.loaders;
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Needs a non-null initiator, since getRequestId is called directly. Returns null when the id
     * is null, has no list, or the list is empty. Otherwise it removes the first waiter whose
     * request equals the initiator and returns the list held in the map itself.
     */
    private List<AdWaiter> removeWaiters(AdLoadManager3 initiator) {
        long methodStart = System.currentTimeMillis();
        try {
            String adKey = initiator.getRequestId();
            if (adKey == null) {
                return null;
            }
            List<AdWaiter> waitRequests = null;
            if (loaders.containsKey(adKey)) {
                waitRequests = loaders.get(adKey);
            }
            if (waitRequests == null || waitRequests.isEmpty()) {
                return null;
            }
            // A probe waiter is enough, because equality looks only at the request.
            AdWaiter waiter = new AdWaiter();
            AdWaiter.setRequest(waiter, initiator);
            waitRequests.remove(waiter);
            return waitRequests;
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge to the private removeWaiters for the listener callbacks; returns the same list
     * or null, as a raw List.
     */
    public static List takeWaiters(AdLoaderManager3 manager, AdLoadManager3 initiator) {
        long methodStart = System.currentTimeMillis();
        try {
            return manager.removeWaiters(initiator);
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732602L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Base for the per-load observer: it keeps the watched request so callbacks can reach its id,
     * loader and waiter list, while other callbacks come from EmptyAdListener.
     */
    public static class LoaderListener extends EmptyAdListener {

        public final AdLoadManager3 loader;

        public LoaderListener(AdLoadManager3 loader) {
            this.loader = loader;
        }
    }

}
