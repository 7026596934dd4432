/*
 * Decides whether the current device identity from AppSdk.getDeviceIdentity() matches certain
 * values, and returns the answer as a boolean. The values come from the app settings (landing page
 * or region) or from a value built by StringDecoder. The nested SecondaryChecks class combines
 * these comparisons with OR, and its isInRange method adds a numeric range exclusion after
 * isFirstEnv. No state is kept between calls, so each call reads the identity and settings again.
 */
package unnamed;

public class EnvironmentChecks {

    public static boolean isFirstEnv() {
        long start = System.currentTimeMillis();
        // equals is called on the identity, so a null identity throws NullPointerException, while
        // a null landing page simply yields false.
        if (AppSdk.getDeviceIdentity().equals(AppSdk.getAppSettings().getLandingPage())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    public static boolean isSecondEnv() {
        long start = System.currentTimeMillis();
        // Same comparison as isFirstEnv, but against the region setting instead of the landing
        // page.
        if (AppSdk.getDeviceIdentity().equals(AppSdk.getAppSettings().getRegion())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    public static boolean isDefaultEnv() {
        long start = System.currentTimeMillis();
        // The identity is compared with a value produced by StringDecoder, not with any field of
        // the app settings.
        if (AppSdk.getDeviceIdentity().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }


    public static class SecondaryChecks {

        /**
         * Returns true when the identity equals either the region or the landing page. The
         * settings holder is fetched once, so both comparisons read the same object.
         */
        public static boolean isValidEnv() {
            long start = System.currentTimeMillis();
            String deviceIdentity = AppSdk.getDeviceIdentity();
            AdConfigHolder appSettings = AppSdk.getAppSettings();

            // The region is compared first; the landing page is only checked when the region does
            // not match, because of short-circuit OR.
            if (deviceIdentity.equals(appSettings.getRegion())
                    || deviceIdentity.equals(appSettings.getLandingPage())) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        /**
         * Returns true when the identity equals the landing page or the StringDecoder value, which
         * is the union of isFirstEnv and isDefaultEnv.
         */
        public static boolean isAllowedEnv() {
            long start = System.currentTimeMillis();
            String deviceIdentity = AppSdk.getDeviceIdentity();

            if (deviceIdentity.equals(AppSdk.getAppSettings().getLandingPage())
                    || deviceIdentity.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        /**
         * Example: identity "65" that is not the landing page returns false, because 65 lies in
         * 61..72. Identity "abc" returns true, because parsing fails and numId stays 0. Identity
         * "65" that equals the landing page returns true, because isFirstEnv is checked before the
         * range.
         */
        public static boolean isInRange() {
            long start = System.currentTimeMillis();
            String id = AppSdk.getDeviceIdentity();
            int numId = 0;
            try {
                // parseInt throws for null, non-numeric or out-of-int-range text. The catch leaves
                // numId at 0, which is outside the excluded range.
                numId = Integer.parseInt(id);
            } catch (Exception ignore) {
            }

            // isFirstEnv fetches the identity again on its own rather than reusing id.
            if (isFirstEnv()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }

            // numeric identities 61..72 are excluded
            if (numId >= 61 && numId <= 72) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }

        /**
         * Consults nothing and returns true on every call.
         */
        public static boolean isEnabled() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732707L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }

    }

}
