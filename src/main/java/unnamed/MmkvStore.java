/*
 * Static helpers that read and write a few values in one named MMKV store. Every accessor goes
 * through getMmkv(), which opens the store by its fixed name through MMKV.mmkvWithID.
 * MMKV.initialize must have run before that, because mmkvWithID requires it. Values pair up by
 * key: putString with getStringValue, putLong with getLong2, and putStringAndTime with both
 * getString2 and getLastTime. Reads return "" or 0L for a key that has never been written.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Despite its name, this key holds a string: the value given to putStringAndTime.
     */
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the wall-clock millisecond stamp written by putStringAndTime, not the string itself.
     */
    private static final String lastTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String longValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * create, getStore, getMmkv(String) and getInstance all do the same thing and differ only in
     * name.
     */
    public static MMKV create(String storeId) {
        return MMKV.mmkvWithID(storeId);
    }

    public static MMKV getStore(String storeId) {
        return create(storeId);
    }

    public static MMKV getMmkv(String storeId) {
        return create(storeId);
    }

    public static MMKV getInstance(String storeId) {
        return create(storeId);
    }

    public static MMKV getMmkv() {
        long startTime = System.currentTimeMillis();
        MMKV mkv = MmkvStore.getStore(storeName);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mkv;
    }

    public static String getString2() {
        long startTime = System.currentTimeMillis();
        // Reads the value stored by putStringAndTime, not the one stored by putString.
        String value = getMmkv().getString(timeKey, "");
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void putString(String value) {
        long startTime = System.currentTimeMillis();
        // Writes under a different key than putStringAndTime, so the two strings never overwrite
        // each other.
        getMmkv().encode(stringKey, value);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLong2() {
        long startTime = System.currentTimeMillis();
        long value = getMmkv().getLong(longValueKey, 0L);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getLastTime() {
        long startTime = System.currentTimeMillis();
        // Returns 0 until putStringAndTime has run at least once.
        long value = getMmkv().getLong(lastTimeKey, 0L);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void putLong(long value) {
        long startTime = System.currentTimeMillis();
        getMmkv().encode(longValueKey, value);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getStringValue() {
        long startTime = System.currentTimeMillis();
        String value = getMmkv().getString(stringKey, "");
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void putStringAndTime(String value) {
        long startTime = System.currentTimeMillis();
        // The string and its timestamp are two separate writes. For example,
        // putStringAndTime("abc") when the clock reads 1000 ms stores "abc" for getString2 and
        // 1000 for getLastTime.
        getMmkv().encode(timeKey, value);
        getMmkv().encode(lastTimeKey, System.currentTimeMillis());
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732652L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
