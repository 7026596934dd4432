/*
 * Keeps one string setting under a single fixed key in the ConfigStore2 singleton, behind a lazily
 * created singleton of its own.
 */
package unnamed;

public class PreferenceStore {

    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile PreferenceStore instance;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    public String getStoredValue() {
        return ConfigStore2.getInstance().getString(PREF_KEY, "");
    }

    public void setStoredValue(String value) {
        ConfigStore2.getInstance().putString(PREF_KEY, value);
    }
}
