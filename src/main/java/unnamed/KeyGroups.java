/*
 * Holds one decoded string constant in the nested interface ExtraKeys.
 */
package unnamed;

public interface KeyGroups {
    interface ExtraKeys {
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
