package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's three SharedPreferences files (cache, session, common); puts are written at once. A key that holds a
 * value of another type (hidden keys all decode to "") reads as the default.
 */
public class SharedPrefs {
    private static final String CACHE_NAME = "shared_prefs_cache";
    private static final String SESSION_NAME = "shared_prefs_session";
    private static final String COMMON_NAME = "shared_prefs_common";

    private static Context appContext;

    private final SharedPreferences prefs;

    private SharedPrefs(Context context, String name) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getCachePrefs(Context context) {
        return new SharedPrefs(context, CACHE_NAME);
    }

    public static SharedPrefs getSessionPrefs(Context context) {
        return new SharedPrefs(context, SESSION_NAME);
    }

    public static SharedPrefs getCommonPrefs(Context context) {
        return new SharedPrefs(context, COMMON_NAME);
    }

    /** Clears the session file: what it holds lasts one run of the app. */
    public static void clearAllPrefs() {
        if (appContext != null) {
            appContext.getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            return prefs.getStringSet(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public void apply() {
    }

    public boolean commit2() {
        return true;
    }
}
