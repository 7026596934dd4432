/*
 * Holds one configuration key string, decoded once when ConfigKeys is initialized.
 */
package unnamed;

public interface StringConstants6 {
    interface ConfigKeys {
        String configValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
