package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/// Utility class that operates on {@link String} objects.
public class TextUtils2 {

    /// Returns true if the string is null or 0-length.
    /// param val the string to be examined
    /// return true if string is null or zero length
    public static boolean isEmpty(@Nullable CharSequence val) {
        return val == null || val.length() == 0;
    }

    public static String formatFloat(final float value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static int digitCount(int number) {
        if (number <= 0) {
            return 0;
        }
        return (int) (Math.log10(number) + 1.0d);
    }

    public static int digitCount(long number) {
        if (number <= 0) {
            return 0;
        }
        return (int) (Math.log10(number) + 1.0d);
    }

    public static String abbreviateNumber(int number, int maxDigit) {
        if (digitCount(number) > maxDigit) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= maxDigit; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        }
        return String.valueOf(number);
    }

    public static String formatDouble(final double value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /// Closes 'closeable', printing the stack trace of any IOException.
    /// Does nothing if 'closeable' is null.
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ee) {
                ee.printStackTrace();
            }
        }
    }

    public static float clampFloat(float num, float  floor, float  ceil) {
        return (num < floor ? floor : (num > ceil ? ceil : num));
    }

    public static int clampInt(int num, int  floor, int  ceil) {
        return (num < floor ? floor : (num > ceil ? ceil : num));
    }
}
