package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一次广告位请求建出的加载器打上同一个请求标记（AdRequestFactory 建链时逐个绑定），
 * 上报时能按请求把它们归到一起。
 */
public class AdLoaderTagger {

    private final String requestTag;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdLoaderTagger(String requestTag) {
        this.requestTag = requestTag;
    }

    public void bindLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getStatistics().setSessionId(requestTag);
        loaders.add(loader);
    }

    /** 本次请求的加载器都交给比价/缓存节点观察 */
    public void bindLoaderChain(AdContext observer, String requestId) {
        if (observer == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            loader.setObserver(observer);
        }
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }

    public String getRequestTag() {
        return requestTag;
    }
}
