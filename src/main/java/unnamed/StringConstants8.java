/*
 * Fourteen string constants, each produced once by StringDecoder.decode when the interface is
 * first initialized. Because the initializers are not compile-time constants, the first read of
 * any TEXT_ field triggers decoding of all of them, and later reads reuse the stored strings.
 */
package unnamed;

public interface StringConstants8 {
    String TEXT_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
