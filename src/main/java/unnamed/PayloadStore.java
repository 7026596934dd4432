package unnamed;

/** Keeps the payload of the last config result (ConfigManager.applyUserConfig). */
public final class PayloadStore {
    private PayloadStore() {
    }

    private static PrefsStore prefs() {
        return new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void save(String payload) {
        prefs().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
    }

    public static String load() {
        return prefs().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
