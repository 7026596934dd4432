/*
 * Offers decimal arithmetic, rounding and display formatting built on BigDecimal, plus a random
 * integer helper. Double-based methods build each BigDecimal from Double.toString, so the
 * arithmetic runs on the short decimal form of the double rather than its exact binary value, and
 * the result goes back to double. String-based methods parse their arguments with new BigDecimal
 * and return either a BigDecimal or a string from setScale with HALF_UP rounding. Every
 * scale-taking method rejects a negative scale with an exception.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * Number of decimal places used by divide2 and divideString.
     */
    private static final int DEFAULT_SCALE = 10;
    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
        return df.format(number);
    }
    public static String formatCount(long number) {
        // Zero and negatives map to a fixed string, values below 10000 are returned as plain
        // numbers, and larger counts are shown in units of 10000 with one decimal. Example: 12345
        // becomes 1.2345, rounds half up to 1.2 and prints as 1.2 plus a suffix, while 99999
        // rounds up to 10.0.
        if (number <= 0) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (number < 10000) {
            return String.valueOf(number);
        } else {
            BigDecimal bigDecimal = new BigDecimal(number / 10000.0);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue() + StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }
    public static String  formatString(String number) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[0],new byte[0]));
            // Unparsable text is returned unchanged. A null argument throws NullPointerException
            // from parseDouble, which is not caught.
            double d = Double.parseDouble(number);
            return df.format(d);
        } catch (NumberFormatException e) {
            return number;
        }
    }
    public static String formatDecimal2(double number) {
        return formatDecimal(number);
    }

    public static double add2( double v1, double v2 ) {
        // Going through Double.toString makes add2(0.1, 0.2) return 0.3, where plain double
        // addition gives 0.30000000000000004. NaN or infinite inputs make the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        return b1.add( b2 ).doubleValue();
    }


    public static double subtract2( double v1, double v2 ) {
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        return b1.subtract( b2 ).doubleValue();
    }


    public static double multiply2( double v1, double v2 ) {
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        return b1.multiply( b2 ).doubleValue();
    }


    public static double divide2( double v1, double v2 ) {
        return divideRounded( v1, v2, DEFAULT_SCALE );
    }


    public static double divideRounded( double v1, double v2, int scale ) {
        if( scale < 0 ) {
            throw new IllegalArgumentException( StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        // Example: divide2(1, 3) gives 0.3333333333 at the default scale of 10. A zero divisor
        // throws ArithmeticException.
        return b1.divide( b2, scale, BigDecimal.ROUND_HALF_UP ).doubleValue();
    }


    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        // Example: round(2.345, 2) works on the decimal 2.345 and gives 2.35, whereas rounding the
        // binary value of 2.345 would give 2.34.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiplyScaled(double value1, double value2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        BigDecimal result = b1.multiply(b2);
        // The product is turned back into a double before rounding, so round parses it again with
        // Double.toString.
        return round(result.doubleValue(), scale);
    }





    public static BigDecimal addBig(String v1, String v2) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        return bigDecimal1.add(bigDecimal2);
    }

    public static BigDecimal subtractBig(String v1, String v2) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        return bigDecimal1.subtract(bigDecimal2);
    }

    public static BigDecimal multiplyBig(String v1, String v2) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        return bigDecimal1.multiply(bigDecimal2);
    }

    public static BigDecimal remainderBig( BigDecimal v1, BigDecimal v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // The remainder keeps the sign of v1, so -7 and 3 give -1, which is then padded or rounded
        // to scale. A zero divisor throws ArithmeticException.
        return v1.remainder(v2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }



    public static boolean greaterThan(String v1, String v2) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        // compareTo ignores scale, so 2.0 against 2 is not greater.
        return bigDecimal1.compareTo(bigDecimal2) > 0;
    }


    public static String addFormatted(String value1, String value2) {
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        BigDecimal sum = bigDecimal1.add(bigDecimal2);
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
        return formatter.format(sum.doubleValue());
    }

    public static String  addScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // A negative scale is reported here as the checked IllegalAccessException rather than
            // IllegalArgumentException, so callers must catch or declare it.
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal sum = bigDecimal1.add(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return sum.toString();
    }

    public static String remainderScaled(String v1,String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal sum = bigDecimal1.remainder(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return sum.toString();
    }

    public static String subtractScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal sum = bigDecimal1.subtract(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return sum.toString();
    }
    public static String multiplyString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal result = bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }


    public static String roundString(String v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal = new BigDecimal(v);
        // Example: roundString("2.345", 2) gives "2.35". BigDecimal.toString can use exponent
        // notation for very small results, such as 1E-10 at scale 10.
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }





    public static String divideScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal result = bigDecimal1.divide(bigDecimal2, scale, RoundingMode.HALF_UP);
        return result.toString();
    }
    public static int randomInt(int max) {
        // Draws from 0 to max inclusive.
        return randomInt(0, max);
    }

    public static int randomInt(int min, int max) {
        if (max == min) {
            return max;
        }
        // Math.random is in [0, 1), so the product spans max - min + 1 whole steps and both ends
        // are reachable. For min 3 and max 5 the result is 3, 4 or 5.
        return (int) ((Math.random() * (max - min + 1)) + min);

    }

    public static String divideString(String v1, String v2) {
        return divideScaled(v1, v2, DEFAULT_SCALE);
    }

}
