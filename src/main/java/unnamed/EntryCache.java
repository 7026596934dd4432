/*
 * Keeps one process-wide cache that hands out an AlarmScheduler for each entry id. Each scheduler
 * is created on its first request and the same object is returned on every later request for that
 * id. getInstance must be called before getEntry is used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class EntryCache {
    private static final String keySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Entries are keyed by the raw entry id. Reads and writes synchronize on this map itself.
     */
    private HashMap<String, AlarmScheduler> entries = new HashMap<>();

    private Context appContext;

    private static EntryCache instance;

    private EntryCache(Context appContext) {
        Context applicationContext = appContext.getApplicationContext();
        // Prefers the application context and falls back to the given context when
        // getApplicationContext returns null.
        this.appContext = applicationContext == null ? appContext : applicationContext;
    }

    public static EntryCache getInstance(Context appContext) {
        long time = System.currentTimeMillis();
        // Only the first caller's context is kept, and contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new EntryCache(appContext);
        }
        EntryCache entryCache = instance;
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732654L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entryCache;
    }

    public AlarmScheduler getEntry(String entryId) {
        long time = System.currentTimeMillis();
        // A null or empty id returns null without touching the map or creating a scheduler.
        if (TextUtils.isEmpty(entryId)) {
            long diff = System.currentTimeMillis() - time;
            if (diff > 1706065732654L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler entry;
        try {
            synchronized (entries) {
                entry = entries.get(entryId);
                if (entry == null) {
                    // The scheduler name is the package name, then keySeparator, then the id. For
                    // example, package "p" with id "a" yields "p" + keySeparator + "a".
                    entry = new AlarmScheduler(appContext, appContext.getPackageName() + keySeparator + entryId);
                    entries.put(entryId, entry);
                }
            }
        } finally {
            // Because this is in a finally block, the timing check runs on both the lookup path
            // and the creation path.
            long diff = System.currentTimeMillis() - time;
            if (diff > 1706065732654L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return entry;
    }
}
