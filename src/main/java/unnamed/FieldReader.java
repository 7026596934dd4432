/*
 * Reads a field declared on a given class by reflection, returning null when the class is null or
 * when the lookup or the read fails.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldReader {
    public static Object getFieldValue(Object obj, Class<?> pri, String fN) {
        long startTime = System.currentTimeMillis();
        if (null == pri) {
            // timing trace; the threshold is far beyond any real duration
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Object value;
        try {
            // getDeclaredField finds only fields declared on pri itself, not inherited ones. obj
            // may be null when the field is static.
            Field nativeField = pri.getDeclaredField(fN);
            nativeField.setAccessible(true);
            value = nativeField.get(obj);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732191L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
