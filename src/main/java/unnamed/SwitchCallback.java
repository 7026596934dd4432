/*
 * Request handler callback for an AdConfig. It stores the decision on the config immediately, then
 * posts a ToggleRunnable to the main thread, which applies the result through
 * ConfigManager.applyResult.
 */
package unnamed;

public class SwitchCallback implements RequestHandler.Callback2 {
    public final ConfigManager configManager;
    public final AdConfig config;

    public SwitchCallback(
            final ConfigManager configManager,
            final AdConfig config) {
        this.configManager = configManager;
        this.config = config;
    }

    @Override
    public void onComplete(final boolean enabled) {
        long enterTime = System.currentTimeMillis();
        // Written before posting, so the override is already set when the runnable later applies
        // the result.
        this.config.enabledOverride = enabled;

        ThreadUtils2.postToMain(new ToggleRunnable(this, enabled));
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732644L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
