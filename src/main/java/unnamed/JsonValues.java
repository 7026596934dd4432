/*
 * Converts loosely typed values, such as those read from JSON, to Long, Boolean, String, Integer
 * or Double, returning null instead of throwing when conversion fails. Integer targets parse
 * strings as double first, so "3.7" becomes 3. The rest of the class builds JSONException messages
 * for type mismatches and rejects NaN and infinite doubles.
 */
package unnamed;

import org.json.JSONException;

public class JsonValues {

    /**
     * Other Numbers are narrowed with longValue, so 2.9 gives 2. Strings are cast from a parsed
     * double: "1e3" gives 1000, "1e30" saturates to Long.MAX_VALUE, and "NaN" gives 0.
     */
    public static Long toLong(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof String) {
            try {
                return (long) Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Only a Boolean or one of two fixed strings, compared ignoring case, converts; any other
     * string or type gives null.
     */
    public static Boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(str)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(str)) {
                return false;
            }
            return null;
        }
        return null;
    }

    /**
     * Non-string values go through String.valueOf, so 5 becomes "5"; only null gives null.
     */
    public static String toText(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * intValue keeps only the low 32 bits of a Long, so 4294967297 becomes 1, whereas strings cast
     * from double saturate at the int range instead.
     */
    public static Integer toInteger(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof String) {
            try {
                return (int) Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Strings are parsed with Double.valueOf directly, so "NaN" and "Infinity" are accepted here,
     * unlike the integer variants, where they end as 0 or saturated values.
     */
    public static Double toDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }
        if (obj instanceof String) {
            try {
                return Double.valueOf((String) obj);
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * Declared to return a JSONException but throws it on both paths. A null value gets its own
     * message; otherwise the message holds the value, its class name and the given string.
     */
    public static JSONException typeMismatch(Object paramObject, String paramString1) throws JSONException {
        if (paramObject == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + paramObject + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramObject.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramString1);
    }

    /**
     * Returns d unchanged when it is finite; NaN or either infinity throws with the value in the
     * message.
     */
    public static double checkDouble(double d) throws JSONException {
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        }
        return d;
    }

    /**
     * Works like typeMismatch with an extra leading value in the message; a null second value gets
     * a shorter message without a class name.
     */
    public static JSONException typeMismatchWithValue(Object obj, Object obj2, String str) throws JSONException {
        if (obj2 == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj2.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }
}
