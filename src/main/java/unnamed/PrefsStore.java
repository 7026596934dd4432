/*
 * Wraps one private SharedPreferences file, opened by name, and exposes typed reads and writes on
 * it. Each write uses a fresh editor and commit(), so it runs synchronously and blocks the calling
 * thread until the value is stored. Each method times its own work with the wall clock and prints
 * the elapsed milliseconds plus a decoded suffix only when that span exceeds a fixed threshold.
 * Most reads fall back to a fixed default when the key is absent: 0, false or an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Assigned once in the constructor; every method reads and writes this same file.
     */
    private SharedPreferences preferences;

    public PrefsStore(Context context, String prefsName) {
        super();
        // MODE_PRIVATE restricts the file to the calling app; stores built with the same name work
        // on the same preferences.
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        // commit() writes synchronously; its boolean result is dropped here, whereas remove()
        // passes it back to the caller.
        editor.commit();
        long endTime = System.currentTimeMillis();
        // The elapsed milliseconds are compared against a fixed threshold, and the message is
        // printed only when the measured span is larger.
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void putLong(String key, long value) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public int getInt(String key) {

        long startTime = System.currentTimeMillis();
        // A missing key yields 0, so a stored 0 and an absent key look the same; contains() tells
        // them apart. A key stored as another type makes SharedPreferences throw
        // ClassCastException.
        int value = this.preferences.getInt(key, 0);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public boolean getBoolean(String key) {

        long startTime = System.currentTimeMillis();
        // Defaults to false when absent; getBooleanWithDefault lets the caller choose the fallback
        // instead.
        boolean value = this.preferences.getBoolean(key, false);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public long getLong(String key) {

        long startTime = System.currentTimeMillis();
        // Absent keys read as 0L, the same as a stored zero.
        long value = this.preferences.getLong(key, 0);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public boolean remove(String key) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key);
        // Returns commit()'s result, true when the change reached storage; removing a key that was
        // never set still commits.
        boolean result = editor.commit();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    public float getFloat(String key) {

        long startTime = System.currentTimeMillis();
        // Absent keys read as 0.0f.
        float value = this.preferences.getFloat(key, 0);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void putString(String key, String value) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        // Passing a null value through the editor removes the key rather than storing null.
        editor.putString(key, value);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void putFloat(String key, float value) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {

        long startTime = System.currentTimeMillis();
        // The caller's default is returned only when the key is absent; a stored false is returned
        // as false.
        boolean value = this.preferences.getBoolean(key, defaultValue);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void putBoolean(String key, boolean value) {

        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean contains(String key) {

        long startTime = System.currentTimeMillis();
        // The only read here that separates a missing key from one holding the default value.
        boolean value = this.preferences.contains(key);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public String getString(String key) {

        long startTime = System.currentTimeMillis();
        // A missing key returns an empty string, never null.
        String value = this.preferences.getString(key, "");
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1706065732877L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }
}
