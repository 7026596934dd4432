package unnamed;

public class ClassAliasRegistry {

    private static void register(Class<?> key, Class<?> value) {
        String canonicalName = key.getCanonicalName();
        value.getCanonicalName();
        ServiceLocator.register(canonicalName, value);
    }

    public static void registerAll() {
        register(AdLoader2.AdDownloadHandler.class, AlipayAuthHandler.class);
        register(InfoService.BuyProxy.class, InnerBuyProxy.class);
        register(CacheConfig2.class, ContentService.class);
        register(AdLifecycleListener.class, NavigationHelper.class);
        register(WxCallbackListener.class, WxApiHandler.class);
    }
}
