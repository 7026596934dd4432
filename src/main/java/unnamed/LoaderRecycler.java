package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 池中一个加载器被替换时：它所属广告位若正持有它，改持替换者；旧加载器释放。
 */
public final class LoaderRecycler {

    private LoaderRecycler() {
    }

    public static void recycle(AdLoader loader, AdLoader replacement) {
        AdLoadManager3 manager = loader.getLoadManager();
        if (manager != null && manager.getCurrentLoader() == loader && replacement != null) {
            manager.setCurrentLoader(replacement);
        }
        if (!loader.isShown()) {
            loader.release();
        }
    }
}
