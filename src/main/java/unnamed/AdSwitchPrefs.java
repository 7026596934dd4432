/*
 * Keeps one on/off flag in a PrefsStore that is opened once per instance with the application from
 * AppSdk. isEnabled reads the flag with a default of true, and setEnabled writes it under the same
 * key.
 */
package unnamed;

public class AdSwitchPrefs {
    /**
     * The store is created when the object is built, so AppSdk.getApplication() must already
     * return the application at that point.
     */
    private final PrefsStore prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // A flag that was never written reads as true, so the switch starts enabled.
        boolean booleanWithDefault = this.prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732714L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanWithDefault;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732714L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
