package unnamed;

/**
 * Holds one key string, decoded when the nested interface initializes.
 */
public interface StringConstants2 {
    interface Keys {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
