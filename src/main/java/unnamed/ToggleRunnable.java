/*
 * Main-thread step posted by SwitchCallback. It passes that callback's ConfigManager and AdConfig,
 * together with the decision it captured, to ConfigManager.applyResult.
 */
package unnamed;

public class ToggleRunnable implements Runnable {
    public final boolean enabled;
    public final SwitchCallback switchCallback;

    public ToggleRunnable(
            final SwitchCallback switchCallback,
            final boolean enabled) {
        this.switchCallback = switchCallback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        long enterTime = System.currentTimeMillis();
        // Reads the config through the callback, so it sees the enabledOverride that
        // SwitchCallback set before posting.
        ConfigManager.applyResult(
                this.switchCallback.configManager,
                this.switchCallback.config,
                this.enabled);
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732644L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
