package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 抽象广告拉取对象
 */
public abstract class AbstractAdLoadTask extends AdChainNode implements Observer {

    private static final int MAX_ATTEMPTS = 25; //遍历链的最大长度

    public static final int MSG_AD_LOADED = 1;      //广告加载完毕
    public static final int UNSET_VALUE = -1;

    //----------------------------状态维护--------------------------------

    private AdLoader firstLoader;
    private AdLoader lastLoader;
    public AdChainNode nextComponent;
    public AdChainController cachedAd;
    public boolean dispatchEnabled;
    public boolean cacheReady;
    public boolean fallbackEnabled;
    public boolean isFallbackAllowed;
    public boolean isPaused;

    public AdLoader currentLoader2;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler loadedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_AD_LOADED) {
                AdLoader sdkLoader = (AdLoader) msg.obj;
                getLoaderStates(AbstractAdLoadTask.this).put(sdkLoader, true);

                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sdkLoader.getSourceInfo().getName() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sdkLoader.getPositionId() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                        enabled);
            }
            long delta = (System.currentTimeMillis() - startTime);
            if (delta > 1706065732527L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    };
    private boolean adReady;
    private boolean loadRequested;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();       //loader是否已加载完毕
    private boolean resolved = false;
    private double bestEcpm = -1.0;

    private AdStateCallback config2;
    public boolean loadFailed = false;

    public AbstractAdLoadTask(ViewConfig config) {
        super(config);
    }

    /**
     * 处理任务响应
     */
    private void onResponseReceived(AdChainController ad) {
        long startTime = System.currentTimeMillis();

        cachedAd = ad;
        fallbackEnabled = true;

        if (ad == null) {
            isFallbackAllowed = true;
        } else {
            currentLoader2 = ad.getAdLoader();
            isFallbackAllowed = currentLoader2 == null;
        }

        if (!isChainValid() && !isPaused) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
        } else {
            if (cacheEnabled) loadFromCache();
            else loadAdsInBackground();
        }
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732529L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 链上的loader均已返回且都未成功时返回true
     */
    private boolean checkChainReady() {
        long startTime = System.currentTimeMillis();

        AdLoader loader = headLoader;
        int i = MAX_ATTEMPTS;

        while (loader != null && i > 0) {
            if (loader.responded) {
                if (loader.succeeded) {
                    long delta = (System.currentTimeMillis() - startTime);
                    if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{
                            }, new byte[]{}));
                    return false;
                }
            } else {
                long delta = (System.currentTimeMillis() - startTime);
                if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return false;
            }
            i--;
            loader = loader.getNextLoader();
        }

        if (i == 0 && Logger3.isEnabled()) {   //超过链最大长度，且日志输出
            Logger3.debugWithThrowable(this.logTag, this.slotName + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Throwable());
        }
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{
                }, new byte[]{}));
        return true;
    }

    private void runDeferred() {
        long startTime = System.currentTimeMillis();

        AdLoader oldLoader = pollLoader();
        if (oldLoader != null) {
            if (oldLoader.isWinner() || oldLoader.isCached())
                linkLoaders(oldLoader, currentLoader2);

            oldLoader.markUsed();
        }

        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                (oldLoader != null ? StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                        oldLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + oldLoader.getPositionId() +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                        oldLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) : ""), this.enabled);

        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}), this.enabled);

        requestNewLoad();
        tryFillLoader(oldLoader);

        AdLoader newLoader = pollLoader();
        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(
                new byte[]{}, new byte[]{}) +
                        (newLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) +
                                newLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                newLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) : ""), this.enabled);

        ThreadUtils2.postToMain(() -> dispatchLoadResult());
        this.cacheReady = true;

        AdManager adManager = this.adManager;
        if (adManager != null) adManager.dispatchToManager(this.unitKey);

        AdLoader nextLoader = pollLoader();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + (nextLoader != null ?
                        nextLoader.getPositionId() : "") +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), enabled);
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    private void notifyAdLoaded(AdLoader currentLoader) {
        long startTime = System.currentTimeMillis();

        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                currentLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        AdLoadListener adListener = this.adListener;
        if (adListener != null) adListener.onAdLoaded();
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732529L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
