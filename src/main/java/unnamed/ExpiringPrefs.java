/*
 * Caches strings and CacheableModel objects in SharedPreferences with an optional expiry. Each
 * write stores a JSON object whose expire_ts holds an absolute wall-clock time in ms, or -1 for no
 * expiry. Each read parses it back, returns the payload if it is still valid, and otherwise
 * removes the entry. Reads swallow every Throwable and return null, so corrupt JSON looks like a
 * miss and the bad entry stays stored.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于SharedPreferences的缓存工具,可设置缓存时长
 */
public final class ExpiringPrefs {
    public SharedPreferences prefs;

    public ExpiringPrefs(@NotNull Application applicationContext,@NotNull String spName) {
        IntrinsicsKt.requireParameterNotNull(applicationContext, "applicationContext");
        IntrinsicsKt.requireParameterNotNull(spName, "spName");
        this.prefs = PrefsFactory.getPrefs(applicationContext,spName,0);

    }

    @Nullable
    public final String getString(@NotNull String key) {
        IntrinsicsKt.requireParameterNotNull(key, "key");

        String result = null;
        try {
            String json = null;
            if (this.prefs != null) {
                json = this.prefs.getString(key, null);
                if (json != null) {
                    JSONObject obj = new JSONObject(json);
                    long expireTs = obj.optLong("expire_ts");
                    // Valid means expire_ts is -1, or positive and still in the future; a missing
                    // expire_ts reads as 0 and counts as expired. Example: written at 1000 with
                    // 60000 ms, the entry expires at 61000; a read at 30000 returns data, while a
                    // read at 61000 removes the key and returns null.
                    if (((expireTs == -1) || (expireTs > 0 && System.currentTimeMillis() < expireTs) ? 1 : 0) != 0) {
                        // putString with a null value stores no data key, because org.json's put
                        // removes a key when given null; such an entry reads back as an empty
                        // string, not null.
                        result = obj.optString("data");
                    } else if (this.prefs != null) {
                        SharedPreferences.Editor editor = this.prefs.edit();
                        if (editor != null) {
                            SharedPreferences.Editor editor1 = editor.remove(key);
                            if (editor1 != null) {
                                editor1.apply();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return result;

    }

    public final void putString(@NotNull String key, @Nullable String value, long cacheTimeMs) throws JSONException {
        IntrinsicsKt.requireParameterNotNull(key, "key");
        JSONObject wrapper = new JSONObject();
        wrapper.put("data", value);
        // -1 means keep forever; any other value is added to the current time, so a duration of 0
        // gives an entry that is already expired on any later read.
        long expire = cacheTimeMs != -1L ? System.currentTimeMillis() + cacheTimeMs : -1L;
        wrapper.put("expire_ts", expire);
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor editor1 = editor.putString(key, wrapper.toString());
                if (editor1 != null) {
                    editor1.apply();
                }
            }
        }

    }

    public final void putObject(@NotNull String key, @NotNull CacheableModel data, long cacheTimeMs) throws JSONException {
        IntrinsicsKt.requireParameterNotNull(key, "key");
        IntrinsicsKt.requireParameterNotNull(data, "data");
        // expire_ts is put straight into the object that toJson returns; getObject later passes
        // that whole object, expire_ts included, to fromJson.
        JSONObject wrapper = data.toJson();
        long expire = cacheTimeMs != -1L ? System.currentTimeMillis() + cacheTimeMs : -1L;
        wrapper.put("expire_ts", expire);
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor editor1 = editor.putString(key, wrapper.toString());
                if (editor1 != null) {
                    editor1.apply();
                }
            }
        }

    }

    @Nullable
    public final  <T extends CacheableModel> T getObject(@NotNull String key, @NotNull Class<T> clazz) {
        IntrinsicsKt.requireParameterNotNull(key, "key");
        IntrinsicsKt.requireParameterNotNull(clazz, "clazz");
        CacheableModel parsed = null;
        try {
            String json = null;
            if (this.prefs != null) {
                json = this.prefs.getString(key, null);
                if (json != null) {
                    JSONObject obj = new JSONObject(json);
                    long expireTs = obj.optLong("expire_ts");
                    if (((expireTs == -1) || (expireTs > 0 && System.currentTimeMillis() < expireTs) ? 1 : 0) != 0) {
                        parsed = CacheableModel.Companion.fromJson(obj, clazz);
                    } else if (this.prefs != null) {
                        SharedPreferences.Editor editor = this.prefs.edit();
                        if (editor != null) {
                            SharedPreferences.Editor editor1 = editor.remove(key);
                            if (editor1 != null) {
                                editor1.apply();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        // The cast is unchecked. The result is whatever fromJson produced for clazz, or null on a
        // miss, on expiry or on any thrown error.
        return (T) parsed;
    }
}
