package unnamed;

public class InstanceProvider {

    /**
     * Lazily created shared listener; volatile so threads that skip the lock still see a fully
     * built object.
     */
    private static volatile JsonEventListener instance;

    public static JsonEventListener getInstance() {
        if (instance == null) {
            synchronized (JsonEventListener.class) {
                // Checked again under the lock so only one thread runs initialize().
                if (instance == null) {
                    initialize();
                }
            }
        }
        return instance;
    }

    private static void initialize() {
        DeviceInfoProvider deviceInfoProvider = ServiceLocator.getInstance(
                DeviceInfoProvider.class);
        /*
            如果personalize default，则使用对应的的Listener
         */
        if (!deviceInfoProvider.isPersonalized()
                && deviceInfoProvider.getActivityClass() != null) {
            Class<? extends JsonEventListener> eventListenerClazz = deviceInfoProvider.getActivityClass();
            try {
                // Needs an accessible no-argument constructor; any failure drops through to the
                // default.
                instance = eventListenerClazz.newInstance();
                return;
            } catch (Exception ee) {
                // fall back to the default listener below
            }
        }
        // Also reached when the device is personalized or supplies no class.
        instance = new EventReporter4();
    }
}
