/*
 * Hashes files and strings with MessageDigest and renders the digest bytes as hexadecimal text.
 * fileDigest memory-maps the file and returns the digest as an unpadded BigInteger hex string.
 * stringDigest passes its digest through bytesToHex, which builds two characters per byte from the
 * HEX_DIGITS table. hashString uses toHexString instead, which pads each byte to two digits and
 * chooses the letter case. Each hashing method catches exceptions, prints them and returns a
 * default: null for fileDigest and stringDigest, and an empty string for hashString.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Hash字符串计算工具类
 */
public class HashUtils {

    /**
     * Indexed in byteToHex by the high and low nibble of each byte, both from 0 to 15.
     */
    private static final String[] HEX_DIGITS = {};

    /**
     * Appends byteToHex for each byte in order, so an empty array gives an empty string and a null
     * array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer hexStr = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            hexStr.append(byteToHex(bytes[i]));
        }
        String result = hexStr.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取文件的摘要值
     * 
     * @param file 需要计算摘要的文件
     * @return 文件的摘要值，若获取失败，返回null
     */
    public static String fileDigest(File file) {
        long startTime = System.currentTimeMillis();
        String hashStr = null;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its current length, so the digest
            // reads all of it through the mapping.
            MappedByteBuffer byteBuffer = fileInput.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the number non-negative. toString(16) then drops leading zeros, so a
            // digest starting with byte 0x0A yields "a..." rather than "0a...", and the length of
            // the result can vary.
            BigInteger bi = new BigInteger(1, digest.digest());
            hashStr = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released on both success and failure; an error
            // while closing is only printed.
            if (null != fileInput) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashStr;
    }

    private static String byteToHex(byte b) {
        int n = b;
        long startTime = System.currentTimeMillis();
        // Turns the signed byte into the range 0 to 255. For example, -1 becomes 255, which splits
        // into d1 = 15 and d2 = 15.
        if (n < 0) n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String stringDigest(String str) {
        long startTime = System.currentTimeMillis();
        String strTemp;
        MessageDigest digest;
        String reStr = null;
        try {
            // The copy throws on a null str, and the catch turns that into a null result.
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under different charsets.
            strTemp = new String(str);
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reStr = bytesToHex(digest.digest(strTemp.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reStr;
    }

    /**
     * Same as hashString, with uppercase hex output.
     */
    public static String hashStringUpper(String source) {
        return hashString(source, true);
    }

    public static String hashString(String source, boolean uppercase) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] array = messageDigest.digest(source.getBytes());
            result = toHexString(array, uppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each byte becomes exactly two hex digits, so the output is twice as long as the input. For
     * example, -1 becomes 255 and then "ff", while 5 is below 16 and gets a leading "0" to give
     * "05".
     */
    public static String toHexString(byte[] bytes, boolean uppercase) {

        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (uppercase) return md5str.toString().toUpperCase();
        return md5str.toString().toLowerCase();
    }
}
