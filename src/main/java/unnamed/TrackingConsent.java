/*
 * Combines an in-memory flag map with string and string-set entries in two SharedPrefs stores,
 * session and cache, behind the SettingsStore interface. The single instance is created by the
 * Holder class on the first getInstance call, and the JVM runs that creation once. The enabled
 * flag lives only in the map, so it resets to true on each process start. The other methods read
 * and write preferences through AppHelper's application.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackingConsent implements SettingsStore {

    private Map<String, Boolean> flags = new HashMap<>();

    private TrackingConsent() {
    }

    public static TrackingConsent getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        private static final TrackingConsent instance = new TrackingConsent();

        private Holder() {
        }

        public static TrackingConsent getInstance() {
            return instance;
        }
    }

    /**
     * Returns defaultValue both when the key is absent and when it maps to null, which also avoids
     * unboxing a null Boolean.
     */
    private boolean readBoolean(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        }
        if (flags.get(key) == null) {
            return defaultValue;
        }
        return flags.get(key);
    }

    @Override
    public boolean isEnabled() {
        return readBoolean(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                true
        );
    }

    /**
     * Removes from the caller's own set every entry found in the session-prefs set, changing the
     * argument in place, and returns how many entries remain; null input returns 0. Example: items
     * {a,b,c} with stored {b} leaves {a,c} and returns 2.
     */
    @Override
    public int removeTokens(Set<String> items) {
        Set<String> stored = SharedPrefs.getSessionPrefs(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), new HashSet<>());
        if (items != null) {
            items.removeAll(stored);
            return items.size();
        }
        return 0;
    }

    @Override
    public String getToken() {
        return SharedPrefs.getCachePrefs(AppHelper.getApplication()).getString(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                ""
        );
    }

    /**
     * Read-add-write: fetches the cache-prefs set, adds key, stores the set back and applies it. A
     * key that is already present leaves the set unchanged.
     */
    @Override
    public void setUser(String key) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        Set<String> items = prefs.getStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                new HashSet<>()
        );
        items.add(key);
        prefs.putStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                items
        );
        prefs.apply();
    }

    /**
     * Replaces the session-prefs set with items wholesale rather than merging; null is ignored,
     * leaving the stored set as it was.
     */
    @Override
    public void saveHistory(Set<String> items) {
        if (items == null) {
            return;
        }
        SharedPrefs prefs = SharedPrefs.getSessionPrefs(AppHelper.getApplication());
        prefs.putStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                items
        );
        prefs.apply();
    }

    /**
     * Stores the ServerClock's current time, formatted with DateStyle.YYYY_MM_DD_HH_MM_SS, as a
     * string in cache prefs, then applies it.
     */
    @Override
    public void clearAll() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putString(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                DateFormatter.format(new Date(ServerClock.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD_HH_MM_SS)
        );
        prefs.apply();
    }

    @Override
    public boolean hasToken(String key) {
        return SharedPrefs
                .getCachePrefs(AppHelper.getApplication())
                .getStringSet(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        new HashSet<>()
                )
                .contains(key);
    }

    @Override
    public void setEnabled(boolean value) {
        flags.put(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), value
        );
    }
}
