/*
 * Computes message digests of a file or a string and renders them as hexadecimal text. The digest
 * algorithm name comes from StringDecoder.decode. File input is memory-mapped and rendered through
 * BigInteger. String input is rendered byte by byte through bytesToHex. md5Short cuts the middle
 * of the string digest. stringMd5 and md5 are plain aliases of md5Hex.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil {

    private static final String[] HEX_DIGITS = {};

    public static String fileMd5(File file) {
        String result = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // The whole file, from offset 0 to file.length(), is mapped read-only, so the digest
            // reads the bytes straight from the mapping without copying them into a Java array.
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer);
            // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros. A
            // digest whose first byte is 0x0A therefore starts with "a", not "0a", and the result
            // can be shorter than two characters per byte.
            result = new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String md5Short(String text) {
        String hex;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hex = bytesToHex(digest.digest(text.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            hex = null;
        }
        // A 32-character digest is cut to characters 8 through 23, giving 16 characters. If
        // hashing failed, or text was null and getBytes threw, the input text is returned
        // unchanged.
        return hex != null && hex.length() == 32 ? hex.substring(8, 24) : text;
    }

    private static String byteToHex(byte value) {
        // Java bytes are signed, so negative values are shifted into 0..255. For example, byte -1
        // becomes 255, which splits into high 15 and low 15.
        int unsigned = value;
        if (unsigned < 0) {
            unsigned += 256;
        }
        int high = unsigned / 16;
        int low = unsigned % 16;
        return HEX_DIGITS[high] + HEX_DIGITS[low];
    }
    /**
     * Each byte contributes the pair of HEX_DIGITS entries for its high and low nibbles, in array
     * order.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    public static String md5Hex(String text) {
        String hex = null;
        try {
            // The copy is assigned before hashing, so a failure later in the try returns the input
            // text. A null text throws in this constructor and leaves hex null.
            hex = new String(text);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hex = bytesToHex(digest.digest(hex.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * Delegates unchanged to md5Hex.
     */
    public static String stringMd5(String text) {
        return md5Hex(text);
    }

    /**
     * Delegates unchanged to md5Hex.
     */
    public static String md5(String text) {
        return md5Hex(text);
    }
}
