package unnamed;

public class ClassMapper {

    /**
     *  registers a mapping between two classes using the ServiceLocator
     */
    private static void mapClass(Class<?> classA, Class<?> classB)  {
        long l = System.currentTimeMillis();
        String canonicalNameA = classA.getCanonicalName();
        String canonicalNameB = classB.getCanonicalName();
        // Register class name mapping
        ServiceLocator.register(canonicalNameA, classB);
        long ll = System.currentTimeMillis() - l;
        if (ll > 1706065732677L) {
            System.out.println(ll + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     *register several class mappings
     */
    public static void registerMappings() {
        long l = System.currentTimeMillis();
        mapClass(DeviceInfoProvider.class, DebugInfoProvider.class);
        mapClass(AdSource2.class, CityAdSdk.class);
        // waits for its classes to compile: mapClass(JsonAdSource.class, AdServiceProxy.class);
        mapClass(UserService.class, UserSessionDelegate.class);
        mapClass(ApplicationProvider.class, DefaultApplicationProvider.class);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732677L) {
            System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
