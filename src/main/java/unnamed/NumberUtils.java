/*
 * Static numeric helpers: half-up rounding through BigDecimal, String.format wrappers whose
 * patterns come from StringDecoder.decode, and 1024-based file-size scaling with a unit suffix. It
 * also has a digits-only check and an int array maximum.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 保留 1 位小数
     */
    public static double roundOneDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half-up to
        // one place; 2.25, exact in binary, becomes 2.3.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 按格式字符串格式化 double
     *
     * @param num 传入的值
     * @return 转换的字符串
     */
    public static String formatDouble(double num) {
        return String.format(StringDecoder.decode(
                new byte[]{}, new byte[]{}), Double.valueOf(num));
    }

    /**
     * 将文件大小按 1024 进位换算，保留指定小数位数并附加单位后返回
     *
     * @param size          文件大小
     * @param decimalLength 保留位数 2，代表保留 2 位小数
     * @return 格式化后的文件大小+单位字符串
     */
    public static String formatFileSize(double size, int decimalLength) {

        // Divides by 1024 until the next step would fall below 1. For example, size 1536 with
        // decimalLength 2 gives K = 1.5 and M < 1, so the result is "1.50" plus the K-range
        // suffix. Sizes under 1024 return the raw double text, such as 512.0, unrounded.
        double K = size / 1024;
        if (K < 1) {
            return size + StringDecoder.decode(
                    new byte[]{}, new byte[]{});
        }

        double M = K / 1024;
        if (M < 1) {
            // Going through Double.toString makes the BigDecimal hold the short decimal form, so
            // rounding sees 1.5 rather than a long binary expansion.
            BigDecimal bg = new BigDecimal(Double.toString(K));
            return bg.setScale(decimalLength, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{});
        }

        double G = M / 1024;

        if (G < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(M));
            return bg.setScale(decimalLength, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{});
        }

        double T = G / 1024;

        if (T < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(G));
            return bg.setScale(decimalLength, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{});
        }

        // Values at or above 1024 in the G unit all stay in this last unit, however large.
        BigDecimal bg = new BigDecimal(T);
        return bg.setScale(decimalLength, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }

    /**
     * 判断一个字符串是否只由数字组成
     *
     * @param str 字符串
     * @return 是否是
     */
    public static boolean isNumeric(String str) {
        if (str == null)
            return false;

        // Character.isDigit also accepts non-ASCII Unicode digits; an empty string returns true
        // because the loop never runs.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按格式字符串格式化 double
     */
    public static String formatPercent(double value) {
        return String.format(StringDecoder.decode(
                new byte[]{}, new byte[]{}), Double.valueOf(value));
    }

    /**
     * 按格式字符串格式化 double
     */
    public static String formatDecimal(double value) {
        return String.format(StringDecoder.decode(
                new byte[]{}, new byte[]{}), Double.valueOf(value));
    }

    /**
     * 取最大的数
     */
    public static int maxValue(int[] result) {
        // result must be non-null and non-empty, since result[0] is read before the loop.
        int max = result[0];
        for (int value : result) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
