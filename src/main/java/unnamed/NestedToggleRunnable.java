/*
 * Runs on the main thread after SwitchListener receives a decision. It forwards that listener's
 * ResultHandler's ConfigManager, the listener's AdInfo3 and the boolean to
 * ConfigManager.applyConfigResultFor.
 */
package unnamed;

public class NestedToggleRunnable implements Runnable {
    public final boolean enabled;
    public final SwitchListener switchListener;

    public NestedToggleRunnable(
            final SwitchListener switchListener,
            final boolean enabled) {
        this.switchListener = switchListener;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        long enterTime = System.currentTimeMillis();
        // The boolean is always supplied here, whereas ResultHandler passes null when no request
        // handler exists.
        ConfigManager.applyConfigResultFor(
                this.switchListener.resultHandler.configManager,
                this.switchListener.detail,
                this.enabled);
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732644L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
