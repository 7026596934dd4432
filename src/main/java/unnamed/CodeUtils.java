package unnamed;

import android.text.TextUtils;

/** User grouping by the last character of the device id (its check value). */
public final class CodeUtils {

    private CodeUtils() {
    }

    /** The check value of one id character: its hex digit value, else its code modulo 16. */
    public static int charCheckValue(char c) {
        int value = Character.digit(c, 16);
        return value >= 0 ? value : c % 16;
    }

    /** The group an id falls in: the check value of its last character, or -1 for an empty id. */
    public static int groupIndexOf(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        return charCheckValue(Character.toLowerCase(id.charAt(id.length() - 1)));
    }

    /** This device's group. */
    public static int currentCheckDigit() {
        return groupIndexOf(DeviceInfo2.getDeviceId(AppSdk.getApplication()));
    }

    /** Whether a group list (as configured) names this device's group. */
    public static boolean containsCurrentDigit(String groups) {
        return groups != null && groups.contains(String.valueOf(currentCheckDigit()));
    }
}
