/*
 * Chooses one of four load-result handlers for an AdLoader and returns it as an AdLoadCallback2.
 * On onLoadResult, each handler reads a key string from the shared AdLoadManager3. It logs the
 * loader's source name and position id with that key under the given tag, then works against one
 * store obtained from AdLoaderPool. It sets the config title from the store's summary for the key,
 * sends an event through AdEventReporter with code 3, stores the loader under the key, and sets
 * the title again from the summary. The handlers differ only in which manager getter supplies the
 * key and which store they use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderFactory2 {

    /**
     * The checks run in order usesConfigService, usesSchedulerService, usesStrategyService, so a
     * loader for which more than one returns true gets the first matching handler. If none is
     * true, DefaultLoadStrategy is used. adLoader must be non-null because its methods are called
     * directly; loadManager and tag are passed through unchecked.
     */
    public static AdLoadCallback2 createLoader(@NonNull AdLoader adLoader,
                                               AdLoadManager3 loadManager,
                                               String tag) {
        long startTime = System.currentTimeMillis();

        AdLoadCallback2 callback =
                adLoader.usesConfigService() ? new FirstLoadStrategy(loadManager, tag) :
                        adLoader.usesSchedulerService() ? new SecondLoadStrategy(loadManager, tag) :
                                adLoader.usesStrategyService() ? new ThirdLoadStrategy(loadManager, tag) : new DefaultLoadStrategy(loadManager, tag);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732585L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return callback;
    }

    /**
     * Handler picked when the loader reports usesConfigService. Keys come from getSequenceNumber,
     * and loaders go into the AdLoaderCache4 returned by AdLoaderPool.getConfigService.
     */
    public static final class FirstLoadStrategy implements AdLoadCallback2 {

        /**
         * Manager shared with the caller that supplies the key on each result; it is held here,
         * not created.
         */
        private final AdLoadManager3 loadManager;
        private final String tag;

        public FirstLoadStrategy(AdLoadManager3 loadManager, String tag) {
            this.loadManager = loadManager;
            this.tag = tag;
        }

        @Override
        public void onLoadResult(AdPositionConfig config, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();

            // The key is fetched again on every call, so one handler can file successive loaders
            // under different keys if the manager's value changes between results.
            String key = loadManager.getSequenceNumber();
            String message = StringDecoder.decode(new byte[]{},new byte[]{})
                    + adLoader.getAdSourceName()
                    + StringDecoder.decode(new byte[]{},new byte[]{})
                    + adLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{},new byte[]{})
                    + key;

            Logger3.info(tag, message);

            AdLoaderCache4 cache = AdLoaderPool.getConfigService();
            // The title is set from the summary before the loader is stored, so the event sent
            // next sees the config with the summary read before this loader was added.
            String summary = cache.getSummary(key);
            config.setTitle(summary);

            // Reported with code 3, the key and the loader's position id, and sent before the
            // loader is stored.
            AdEventReporter.sendErrorEvent(config, key, 3, adLoader.getPositionId());

            cache.putLoader(key, adLoader);

            // Second title update, read after putLoader, which replaces the title set before the
            // event so the config ends up with the store's summary once this loader is in it.
            config.setTitle(cache.getSummary(key));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732585L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Scheduler variant with the same steps and order as FirstLoadStrategy. The key comes from
     * getIndexText, and the loader goes into the AdLoaderCache3 from getSchedulerService via
     * cacheLoader.
     */
    public static final class SecondLoadStrategy implements AdLoadCallback2 {

        private final AdLoadManager3 loadManager;
        private final String tag;

        public SecondLoadStrategy(AdLoadManager3 loadManager, String tag) {
            this.loadManager = loadManager;
            this.tag = tag;
        }

        @Override
        public void onLoadResult(AdPositionConfig config, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();

            String key = loadManager.getIndexText();
            String message =
                    StringDecoder.decode(new byte[]{},new byte[]{})
                            + adLoader.getAdSourceName()
                            + StringDecoder.decode(new byte[]{},new byte[]{})
                            + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{},new byte[]{})
                            + key;

            Logger3.info(tag, message);

            AdLoaderCache3 cache = AdLoaderPool.getSchedulerService();
            String summary = cache.getSummary(key);
            config.setTitle(summary);

            AdEventReporter.sendErrorEvent(config, key, 3, adLoader.getPositionId());

            cache.cacheLoader(key, adLoader);

            config.setTitle(cache.getSummary(key));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732585L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Strategy variant that keeps the same sequence of log, title, event, store, title. The key
     * comes from getLoadAttempts, and the loader goes into the AdLoaderStore from
     * getStrategyService via setLoader.
     */
    public static final class ThirdLoadStrategy implements AdLoadCallback2 {

        private final AdLoadManager3 loadManager;
        private final String tag;

        public ThirdLoadStrategy(AdLoadManager3 loadManager, String tag) {
            this.tag = tag;
            this.loadManager = loadManager;
        }

        @Override
        public void onLoadResult(AdPositionConfig config, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();

            String key = loadManager.getLoadAttempts();
            String message = StringDecoder.decode(new byte[]{},new byte[]{})
                    + adLoader.getAdSourceName()
                    + StringDecoder.decode(new byte[]{},new byte[]{})
                    + adLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{},new byte[]{})
                    + key;

            Logger3.info(tag, message);

            AdLoaderStore store = AdLoaderPool.getStrategyService();
            String summary = store.getSummary(key);
            config.setTitle(summary);

            AdEventReporter.sendErrorEvent(config, key, 3, adLoader.getPositionId());

            store.setLoader(key, adLoader);

            config.setTitle(store.getSummary(key));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732584L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Fallback used when none of the three uses* checks is true. The key comes from getLogContent,
     * and the loader goes into the LoaderStore from getSessionService via putLoader.
     */
    public static final class DefaultLoadStrategy implements AdLoadCallback2 {

        private final AdLoadManager3 loadManager;
        private final String tag;

        public DefaultLoadStrategy(AdLoadManager3 loadManager, String tag) {
            this.loadManager = loadManager;
            this.tag = tag;
        }

        @Override
        public void onLoadResult(AdPositionConfig config, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();

            String key = loadManager.getLogContent();
            String message =
                    StringDecoder.decode(new byte[]{},new byte[]{})
                            + adLoader.getAdSourceName()
                            + StringDecoder.decode(new byte[]{},new byte[]{})
                            + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{},new byte[]{})
                            + key;

            Logger3.info(tag, message);

            LoaderStore store = AdLoaderPool.getSessionService();
            String summary = store.getSummary(key);
            config.setTitle(summary);

            AdEventReporter.sendErrorEvent(config, key, 3, adLoader.getPositionId());

            store.putLoader(key, adLoader);

            config.setTitle(store.getSummary(key));

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732585L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
