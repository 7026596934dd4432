/*
 * Converts text and bytes to and from an encoded form by combining CodeCipher with Android Base64:
 * encodeString turns text into bytes, ciphers them through encodeBytes, then Base64-encodes them,
 * and decodeString undoes those steps in reverse order. printDecodedMessage builds a string with
 * StringDecoder, passes it through decodeString and prints the result. Each method times itself
 * and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class CodecUtil {

    /**
     * 解码内置的编码字符串并打印
     */
    public static void printDecodedMessage(String[] message){
        long l = System.currentTimeMillis();

        byte[] allCharCodecByte = {};
        byte[] reverseByte = {};
        String s1 = StringDecoder.decode(reverseByte, allCharCodecByte);
        String code = decodeString(s1);
        System.out.println(code);

        long elapsed = System.currentTimeMillis() - l;
        // The extra line is printed only when the measured milliseconds exceed this constant;
        // otherwise nothing more is written.
        if (elapsed > 1706065732308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对字节流进行编码
     */
    public static byte[] encodeBytes(byte[] bytes) {
        long l = System.currentTimeMillis();

        // The second argument 1 is passed to CodeCipher.encode, while decodeBytes calls
        // CodeCipher.decode with the bytes alone.
        byte[] result = CodeCipher.encode(bytes, 1);

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 对字节流进行解码
     */
    public static byte[] decodeBytes(byte[] bytes) {
        long l = System.currentTimeMillis();

        byte[] result = CodeCipher.decode(bytes);

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 对字符串进行解码
     * Base64 -> Code
     */
    public static String decodeString(String message){
        long l = System.currentTimeMillis();

        String result;
        // Only UnsupportedEncodingException, raised when the charset name is not recognised, is
        // caught here; IllegalArgumentException from Base64.decode on malformed input propagates
        // to the caller.
        try {
            //Base64解码
            byte[] bytes = Base64.decode(message, Base64.DEFAULT);
            //Code解码
            result = new String(decodeBytes(bytes), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732308L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The timing check runs on the failure path too, and the null result must be handled
            // by callers.
            return null;
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 对字符串进行编码
     * Code -> Base64
     */
    public static String encodeString(String message){
        long l = System.currentTimeMillis();

        String result;
        // The charset name comes from the same StringDecoder call as in decodeString, so decoding
        // restores the original text.
        try {
            //Code编码
            byte[] bytes = encodeBytes(message.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            //Base64编码
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732308L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
