/*
 * Forwards each call to one ByteDecoder created when the class initializes.
 */
package unnamed;

public final class StringDecoder {
    private static final ByteDecoder DECODER = new ByteDecoder();

    public static String decode(byte[] value, byte[] key) {
        return DECODER.decode(value, key);
    }
}
