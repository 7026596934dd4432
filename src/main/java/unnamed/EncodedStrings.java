/*
 * Each constant is computed once, when the interface is first initialized, by passing two byte
 * arrays to StringDecoder.decode. Reading any one field therefore runs the decoder for all
 * fifteen.
 */
package unnamed;

/**
 * 字符串常量定义接口
 */
public interface EncodedStrings {
    /**
     * If decode throws for any constant, the first access to any field of this interface fails
     * with an initialization error, not only access to the constant that failed.
     */
    String STRING_CONST_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_CONST_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
