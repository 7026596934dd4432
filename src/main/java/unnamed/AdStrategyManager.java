/*
 * Coordinates loading of ad strategy data through one shared instance. Three fetch paths (protobuf
 * strategy, protobuf file and JSON) go through StrategyFetcher. The file and JSON paths merge
 * sections taken straight from the response with sections that StrategyCacheManager produces
 * asynchronously, then report a Catalog. Only the protobuf strategy path changes the load state,
 * and that state decides whether ResultCallback3 listeners are answered at once or queued. File
 * downloads are passed to FileDownloader2, which shares the same cache manager.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStrategyManager {

    public static final boolean LOADING_ENABLED = false;
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * State moves from IDLE to LOADED or FAILED, and FAILED can later become LOADED, but nothing
     * here returns it to IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_FAILED = 2;
    public static final int STATE_LOADED = 1;

    private final StrategyFetcher dataSource = new StrategyFetcher(AppSdk.getApplication());
    private final List<ResultCallback3<Boolean>> pendingCallbacks = new ArrayList<>();
    private int state = STATE_IDLE;
    private final FileDownloader2 requestor;
    private final StrategyCacheManager adCache = StrategyCacheManager.getInstance();

    /**
     * The cache manager gets this instance as its loader before the downloader is built around it.
     */
    public AdStrategyManager() {
        adCache.setLoader(this);
        requestor = new FileDownloader2(adCache);
    }

    /**
     * INSTANCE is created on the first call to getInstance, and class initialization ensures it is
     * created only once.
     */
    private static final class SingletonHolder {
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private SingletonHolder(){}

        public static AdStrategyManager getInstance(){
            return INSTANCE;
        }

    }

    public static AdStrategyManager getInstance(){
        return SingletonHolder.getInstance();
    }

    public void loadAdStrategy(Callback2<Catalog> callback) {
        dataSource.fetchStrategyResponse(res -> onStrategySuccess(callback, res), err -> onStrategyError(callback, err));
    }

    /**
     * State is set before notifying, so listeners added after this point are answered at once
     * instead of being queued.
     */
    private void onStrategySuccess(Callback2<Catalog> callback, AdAutoStrategyProto.AdAutoStrategyResponse res) {
        state = STATE_LOADED;
        Catalog data = AutoStrategyConverter.parseResponse(res);
        callback.onSuccess(data);
        notifyCallbacks(true);
    }

    private void onStrategyError(Callback2<Catalog> callback, VolleyError err) {
        callback.onFailure(err.getMessage());
        // A failure only changes the state from IDLE, so an error after a successful load leaves
        // isLoaded and later addCallback answers reporting success.
        if(state == STATE_IDLE) {
            state = STATE_FAILED;
        }
        notifyCallbacks(false);
    }

    public void fetchFileStrategy(Callbacks.SuccessListener<Catalog> successListener, Callbacks.ErrorListener errorListener) {
        dataSource.fetchFileResponse(response -> {
            handleFileResponse(successListener, response);
        }, errorListener);
    }

    /**
     * Reserve sections come first in the result and are each saved to the cache. Sections
     * refreshed by the cache manager are appended after them in its callback, and only then are
     * the catalog's sections replaced.
     */
    private void handleFileResponse(Callbacks.SuccessListener<Catalog> successListener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        Catalog data = AdAutoStrategyConverter.convert(response);
        ArrayList<Catalog.Section> finalSections = new ArrayList<>();
        List<Catalog.Section> pendingSections = data.getReserveSections();
        finalSections.addAll(pendingSections);
        for (Catalog.Section section : pendingSections) {
            adCache.saveRule(section);
        }
        adCache.refreshStrategies(data.getSections(), parsedSections -> {
            finalSections.addAll(parsedSections);
            data.setSections(finalSections);
            if (successListener != null) {
                successListener.onSuccess(data);
            }
        });
    }

    public void fetchStrategy(Callbacks.SuccessListener<Catalog> successListener, Callbacks.ErrorListener errorListener) {
        dataSource.fetchJson(response -> {
          handleJsonResponse(successListener, response);
        }, errorListener);
    }

    /**
     * The section list is attached before it is filled, so sections from the first array come
     * first and sections parsed by the cache manager follow; the listener fires only from that
     * callback.
     */
    private void handleJsonResponse(Callbacks.SuccessListener<Catalog> successListener, JSONObject response) {
        Catalog data = new Catalog();
        ArrayList<Catalog.Section> finalSections = new ArrayList<>();
        data.setSections(finalSections);
        List<Catalog.Section> sections = JSON.parseArray(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), Catalog.Section.class);
        finalSections.addAll(sections);
        JSONArray strategySections = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adCache.parseAndLoad(strategySections, parsedSections -> {
            finalSections.addAll(parsedSections);
            if (successListener != null) {
                successListener.onSuccess(data);
            }
        });
    }

    public static StrategyCacheManager getCacheManager(AdStrategyManager adStrategyManager) {
        return adStrategyManager.adCache;
    }

    /**
     * True after either outcome, so a callback is needed to tell success from failure.
     */
    public boolean isLoaded() {
        return state != STATE_IDLE;
    }

    /**
     * While the state is IDLE, the callback is queued under the lock and later runs on the main
     * thread; otherwise it runs at once on the caller's thread, with true only for LOADED.
     */
    public void addCallback(ResultCallback3<Boolean> callback) {
        synchronized (pendingCallbacks) {
            if(state == STATE_IDLE) {
                Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallbacks.add(callback);
                return;
            }
        }
        callback.onResult(state == STATE_LOADED);
    }

    public void removeCallback(ResultCallback3<Boolean> callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * Each queued callback is posted to the main thread, and the queue is cleared while the lock
     * is held, so each added callback fires at most once.
     */
    private void notifyCallbacks(boolean success) {
        synchronized (pendingCallbacks) {
            if(pendingCallbacks.size() > 0) {
                Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            for (ResultCallback3<Boolean> callback : pendingCallbacks) {
                ThreadUtils2.postToMain(() -> {
                    callback.onResult(success);
                });
            }
            pendingCallbacks.clear();
        }
    }

    public void recordEvent(String url, String filePath) {
        requestor.requestFile(url, filePath);
    }

    public void fetchRemoteConfig(String url, String filePath, Callback2<String> callback) {
        requestor.fetchFile(url, filePath, callback);
    }

    /**
     * The downloaded content is not used: on success the cache manager applies the strategy from
     * the url and file path, and a failure does nothing.
     */
    public void prefetchAndSave(String url, String filePath){
        requestor.fetchFile(url, filePath, new Callback2() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            @Override
            public void onFailure(String reason) {
            }

            private void handleSuccess(String content) {
                adCache.applyStrategy(url, filePath);
            }

        });
    }

}
