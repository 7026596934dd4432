/*
 * Two static helpers make identifiers. One returns an MD5 digest of the IMEI, a random UUID and
 * two clock readings; the other returns a random nine-digit int. Each times itself and prints the
 * elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdUtils {
    public static String generateUniqueId() {
        long start = System.currentTimeMillis();

        String imei = "";
        try {
            // Any exception leaves imei empty, and the hash still mixes in the UUID and both
            // clocks.
            imei = DeviceInfoUtils.getImei(ServiceLocator.getInstance(DeviceInfoProvider.class).getApplication());
        } catch (Exception e) {
        }
        String uuid = HashUtil.md5(imei
                + UUID.randomUUID().toString()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos());

        long end = System.currentTimeMillis();
        if (end - start > 1706065732872L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uuid;
    }

    public static int generateRandomId() {
        long start = System.currentTimeMillis();
        // nextInt(899999999) returns 0 to 899999998; adding 100000000 gives 100000000 to
        // 999999998, so the result always has nine digits. Each call seeds a new generator with
        // nanoTime.
        int random = new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732872L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return random;
    }
}
