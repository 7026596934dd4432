/*
 * Tracks ad load requests per placement id and uses a Boolean callback to tell the caller whether
 * a new request was taken up by one already tracked. Each load call runs on one worker thread in
 * submission order, so the check-then-insert steps on the two shared collections never interleave
 * between requests. A not-yet-loaded ad puts its placement into loadedKeys, and a listener on that
 * ad removes the placement when the ad loads or fails. An already-loaded ad creates a
 * pendingRequests entry that collects later requests; when that ad reports a result, their ads are
 * destroyed and the entry is removed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {
    /**
     * Maps a placement id to an inner map holding at most one tracked request and the list of
     * requests queued behind it. Only the loaded branch puts into an inner map, and only when that
     * map is empty; later requests only add to the list of the existing key.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdRequest, CopyOnWriteArrayList<AdRequest>>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Placement ids whose not-yet-loaded request is still running; ids are added on the executor
     * thread and removed from the ad listener callbacks.
     */
    private final CopyOnWriteArrayList<String> loadedKeys = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so requestLoad calls never overlap and run in the order load was called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the callback runs later on the executor thread, not on the caller's thread.
     */
    public void load(final AdController ad, final ResultCallback3<Boolean> callback) {
        executor.execute(() -> {
            requestLoad(ad, callback);
        });
    }

    /**
     * Answers TRUE when this request joins one already tracked for the placement and FALSE when it
     * becomes the tracked one or is rejected. Example: the id is in loadedKeys and the new ad is
     * already loaded, so the first inner branch answers TRUE and registers nothing.
     */
    private void requestLoad(AdController ad, ResultCallback3<Boolean> callback) {
        ConcurrentHashMap<AdRequest, CopyOnWriteArrayList<AdRequest>> adRequestListHashMap;
        String key = ad.getPlacementId();
        // A null or empty id cannot key the maps, so the request is rejected with FALSE before any
        // state changes.
        if (TextUtils.isEmpty(key)) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        // Equality of the wrapper comes from the controller, which lets it key the inner map.
        final AdRequest adRequest = new AdRequest();
        AdRequest.setAd(adRequest, ad);

        // The ad is already loaded, so it becomes the placement's pending entry unless an entry
        // exists.
        if (ad.isLoaded()) {
            // A not-yet-loaded request for this placement is still running, so this ad is not
            // tracked.
            if(loadedKeys.contains(key)){
                StringDecoder.decode(new byte[]{}, new byte[]{
                });
                String from = ad.getPlacementId() + StringDecoder.decode(new byte[]{

                }, new byte[]{
                });
                callback.onResult(Boolean.TRUE);
                return;
            }
            // If the entry disappears between containsKey and get, a new map is used here but is
            // not stored in pendingRequests.
            if(pendingRequests.containsKey(key)) {
                adRequestListHashMap = pendingRequests.get(key);
                if(adRequestListHashMap == null) {
                    adRequestListHashMap = new ConcurrentHashMap<>();
                }
            } else {
                adRequestListHashMap = new ConcurrentHashMap<>();
                pendingRequests.put(key, adRequestListHashMap);
            }
           // An entry already exists, so this ad is not tracked and the caller gets TRUE.
           if(!adRequestListHashMap.isEmpty()) {
               callback.onResult(Boolean.TRUE);
               return;
           }
           // This request becomes the single key; its list starts empty and collects later
           // requests for the placement.
           adRequestListHashMap.put(adRequest, new CopyOnWriteArrayList<>());
           // Both callbacks do the same work: when this ad reports a result, each queued request's
           // ad is destroyed and the placement's entry is removed, so the next request for it
           // starts fresh.
           AdRequest.getAd(adRequest).addListener(new AdPreloadManager.BoundAdListener(ad) {
            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{
                }, new byte[]{

                });
                String from = this.ad.getPlacementId() + StringDecoder.decode(new byte[]{

                }, new byte[]{
                });
                // Null once the entry or its list is gone, for example on a second callback after
                // the removal; nothing is done then.
                List<AdPreloadManager.AdRequest> waiters = AdPreloadManager.getWaiters(AdPreloadManager.this, this.ad);
                if (waiters == null) {
                    return;
                }
                for (AdPreloadManager.AdRequest adRequest2 : waiters) {
                    AdPreloadManager.AdRequest.getAd(adRequest2).destroy();
                }
                AdPreloadManager.getPendingRequests(AdPreloadManager.this).remove(this.ad.getPlacementId());
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{ 
                }, new byte[]{
                });
                String from = this.ad.getPlacementId() + StringDecoder.decode(new byte[]{

                }, new byte[]{
                });
                List<AdPreloadManager.AdRequest> waiters = AdPreloadManager.getWaiters(AdPreloadManager.this, this.ad);
                if (waiters == null) {
                    return;
                }
                for (AdPreloadManager.AdRequest adRequest2 : waiters) {
                    AdPreloadManager.AdRequest.getAd(adRequest2).destroy();
                }
                AdPreloadManager.getPendingRequests(AdPreloadManager.this).remove(this.ad.getPlacementId());
            }
        });
           callback.onResult(Boolean.FALSE);
           return;
        }
        //如果出现重复的请求，则把新的请求加入等待列表中
        if(pendingRequests.containsKey(key)) {
            ConcurrentHashMap<AdRequest, CopyOnWriteArrayList<AdRequest>> adRequestListHashMap2 = pendingRequests.get(key);
            if(adRequestListHashMap2 != null && !adRequestListHashMap2.isEmpty()) {
                // The inner map holds at most one key, the one set by the loaded branch. The new
                // request is queued in that key's list, and its ad is destroyed when the tracked
                // ad reports a result.
                Iterator<AdRequest> it = ((AbstractMap) adRequestListHashMap2).keySet().iterator();
                if (it.hasNext()) {
                    AdRequest adRequest4 = it.next();
                    CopyOnWriteArrayList<AdRequest> adRequestList = adRequestListHashMap2.get(adRequest4);
                    if (adRequestList == null) {
                        adRequestList = new CopyOnWriteArrayList<>();
                        adRequestListHashMap2.put(adRequest4, adRequestList);
                    }
                    adRequestList.add(adRequest);
                    callback.onResult(Boolean.TRUE);
                    return;
                }
            }
        }
        // No tracked entry exists, so this not-yet-loaded ad becomes the running request, and its
        // placement stays in loadedKeys until the ad reports loaded or failed.
        AdRequest.getAd(adRequest).addListener(new AdPreloadManager.BoundAdListener(ad) {
            @Override
            public void onAdFailed(String msg) {
                AdPreloadManager.getLoadedKeys(AdPreloadManager.this).remove(key);
            }

            @Override
            public void onAdLoaded() {
                AdPreloadManager.getLoadedKeys(AdPreloadManager.this).remove(key);
            }
        });
        // List.add does not check for an existing copy, and each callback removes a single
        // occurrence.
        loadedKeys.add(key);
        callback.onResult(Boolean.FALSE);
    }

    /**
     * Returns the queued-request list of the placement's tracked entry. Returns null when the id
     * is null, when no entry exists, or when the entry is empty. With at most one key in the inner
     * map, the first non-null list found is that key's list.
     */
    private List<AdRequest> findWaiters(AdController ad) {
        ConcurrentHashMap<AdRequest, CopyOnWriteArrayList<AdRequest>> adRequestListHashMap;
        String key = ad.getPlacementId();
        if(key == null) {
            return null;
        }
        if(pendingRequests.containsKey(key)) {
            adRequestListHashMap = pendingRequests.get(key);
        } else {
          return null;
        }

        if(adRequestListHashMap == null || adRequestListHashMap.isEmpty()){
            return null;
        }
        for(AdRequest adRequest : adRequestListHashMap.keySet()){
            CopyOnWriteArrayList<AdRequest> adRequestList = adRequestListHashMap.get(adRequest);
            if(adRequestList != null) {
                return adRequestList;
            }
        }
        return null;
    }

    /**
     * Holds one controller. equals and hashCode use that controller, so the ad must be set before
     * the request keys a map, and two requests with equal controllers count as the same key.
     */
    public static class AdRequest{
        private AdController ad;

        private AdRequest() {
        }

        public static AdController setAd(AdRequest request, AdController ad) {
            request.ad = ad;
            return ad;
        }

        public static AdController getAd(AdRequest request) {
            return request.ad;
        }

        @Override
        public boolean equals(Object other) {
            // 如果是同一个对象，返回 true
            if (this == other) return true;
            // 如果是不同类型，返回 false
            if (!(other instanceof AdRequest)) return false;
            // 转换类型
            AdRequest otherPerson = (AdRequest) other;
            return this.ad.equals(otherPerson.ad);
        }

        @Override
        public int hashCode() {
            return this.ad.hashCode();
        }

    }

    /**
     * Keeps the controller it is attached to, so the anonymous subclasses read the placement id
     * from this.ad; callbacks that are not overridden keep EmptyAdListener's behaviour.
     */
    public static class BoundAdListener extends EmptyAdListener {
        public final AdController ad;

        public BoundAdListener(AdController ad) {
            this.ad = ad;
        }
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does only
     * once.
     */
    public static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();

        private InstanceHolder() {
        }

        public static AdPreloadManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * These static accessors hand the manager's private state to the anonymous listeners; they
     * return raw types, so callers cast the results.
     */
    public static ConcurrentHashMap getPendingRequests(AdPreloadManager mgr) {
        return mgr.pendingRequests;
    }

    public static AdPreloadManager getInstance() {
        return InstanceHolder.getInstance();
    }
    public static CopyOnWriteArrayList getLoadedKeys(AdPreloadManager mgr) {
        return mgr.loadedKeys;
    }

    public static List getWaiters(AdPreloadManager mgr, AdController ad) {
        return mgr.findWaiters(ad);
    }
}
