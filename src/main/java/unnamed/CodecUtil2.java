/*
 * Static encode/decode pair: non-empty input goes to Convert.aEn1 or Convert.aDe1 and that result
 * is returned, while null or empty input short-circuits to an empty string without calling
 * Convert. Each call also times itself with System.currentTimeMillis and prints a line only when
 * the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class CodecUtil2 {


    public static String encrypt(String input) throws Exception {

        long timestamp = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and a zero-length string, so either input
        // returns "" rather than null.
        if (TextUtils.isEmpty(input)) {

            long endTimestamp = System.currentTimeMillis();
            long cost = endTimestamp - timestamp;
            long threshold = 1706065732881L;

            if (cost > threshold) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // Any exception from Convert propagates, since nothing is caught; decrypt behaves the same
        // way with Convert.aDe1.
        String encrypted = Convert.aEn1(input);

        long endTimestamp2 = System.currentTimeMillis();
        long cost2 = endTimestamp2 - timestamp;
        long threshold2 = 1706065732881L;

        if (cost2 > threshold2) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encrypted;
    }

    public static String decrypt(String input) throws Exception {

        long timestamp = System.currentTimeMillis();

        if (TextUtils.isEmpty(input)) {

            long endTimestamp = System.currentTimeMillis();
            long cost = endTimestamp - timestamp;
            long threshold = 1706065732881L;

            if (cost > threshold) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        String decrypted = Convert.aDe1(input);

        long endTimestamp2 = System.currentTimeMillis();
        long cost2 = endTimestamp2 - timestamp;
        long threshold2 = 1706065732881L;

        if (cost2 > threshold2) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }

}
