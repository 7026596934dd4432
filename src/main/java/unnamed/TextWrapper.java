/*
 * Immutable wrapper around one string. getText and getValue both return that same stored value,
 * and toString joins it with the default Object description.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextWrapper {
    /**
     * Set once in the constructor and never changed; it may be null.
     */
    private final String value;

    public TextWrapper(String v) {
        value = v;
    }

    public String getText() {
        long startTime = System.currentTimeMillis();
        String v = value;
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732847L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return v;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String v = value;
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732847L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return v;
    }

    @NonNull
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Object's class-name-and-hash form is appended after the wrapped value, so two instances
        // with equal text still print differently.
        String v = super.toString();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + v;
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732847L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return text;
    }
}
