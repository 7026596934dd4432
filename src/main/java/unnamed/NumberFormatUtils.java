/*
 * Static helpers that turn numbers into display strings and check or reduce simple numeric input.
 * formatFileSize divides a byte count by 1024 step by step and formats the value in the largest
 * step where it is still at least 1. That value is rounded half-up with BigDecimal to the
 * requested scale, and a per-branch decoded string is appended. Each method times its own work and
 * prints the elapsed milliseconds only above a fixed threshold. No state is shared between calls.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {

    public static String formatDouble(double val) {
        long startTime = System.currentTimeMillis();
        // The pattern comes from StringDecoder; String.format without a Locale argument formats
        // with the default locale.
        String decimal = String.format(StringDecoder.decode(new byte[]{},new byte[]{}),val);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return decimal;
    }

    public static String formatFileSize(double size, int scale) {
        long startTime = System.currentTimeMillis();
        
        double fileSize = size / 1024;
        // Below 1024 the input is returned unscaled, for example 512 gives 512.0 plus the suffix,
        // because a double concatenates with its decimal part; negative sizes also land here.
        if (fileSize < 1) {
            String result = size + StringDecoder.decode(new byte[]{},new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732632L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            // Worked case: size 2048 gives 2 after the first division and about 0.00195 after the
            // second, so this branch formats 2048/1024 as 2.00 for scale 2; Double.toString
            // supplies the shortest decimal form before rounding.
            String result = new BigDecimal(Double.toString(size / 1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732632L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            // Reached from 1024*1024 up to just below 1024^3; for example 1572864 divides to 1.5
            // and prints as 1.50 at scale 2.
            String result = new BigDecimal(Double.toString(size / 1024 / 1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732632L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        
        fileSize = fileSize / 1024;
        if (fileSize < 1) {
            String result = new BigDecimal(Double.toString(size / 1024 / 1024 / 1024))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732632L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        // Sizes of 1024^4 and above end here. Unlike the branches above, the BigDecimal is built
        // straight from the double, so rounding sees its exact binary value. NaN and infinite
        // sizes fail every comparison, reach this line and make the constructor throw
        // NumberFormatException.
        String result = new BigDecimal(size / 1024 / 1024 / 1024 / 1024)
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        // Null is rejected before the loop; an empty string skips the loop entirely and returns
        // true.
        if (str == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732632L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9; a sign,
            // decimal point or space returns false at the first such character.
            if (!Character.isDigit(str.charAt(i))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732632L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    public static String formatValue(double f) {
        long startTime = System.currentTimeMillis();
        // Uses its own decoded pattern with the default locale, just as formatDouble does.
        String result = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), f);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String formatAmount(double f) {
        long startTime = System.currentTimeMillis();
        // Identical in shape to formatValue; only the decoded pattern decides how the two outputs
        // differ.
        String result = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), f);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static int findMax(int[] arr) {
        long startTime = System.currentTimeMillis();
        // Seeding with arr[0] makes an empty array throw ArrayIndexOutOfBoundsException and a null
        // array throw NullPointerException; the loop then compares arr[0] with itself, which
        // changes nothing.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return max;
    }

    public static double roundToOneDecimal(double v) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(v) keeps the exact binary value, so 0.25 becomes 0.3, while 0.35, which
        // is stored slightly below 0.35, also becomes 0.3; NaN or infinity throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = bd.doubleValue();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
