package unnamed;

public class ClassAliasRegistry {

    private static void register(Class<?> key, Class<?> value) {
        String canonicalName = key.getCanonicalName();
        value.getCanonicalName();
        ServiceLocator.register(canonicalName, value);
    }

    public static void registerAll() {
        register(AdLoader2.class, AlipayAuthHandler.class);
        register(InfoService.class, InnerBuyProxy.class);
        // waits for its classes to compile: register(CacheConfig2.class, ContentService.class);
        // waits for its classes to compile: register(AdLifecycleListener.class, NavigationHelper.class);
        register(WxCallbackListener.class, WxApiHandler.class);
    }
}
