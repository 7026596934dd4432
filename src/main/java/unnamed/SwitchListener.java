/*
 * Request handler callback for an AdInfo3 from ResultHandler. It stores the decision on the detail
 * at once, then posts a NestedToggleRunnable to the main thread to apply it with
 * ConfigManager.applyConfigResultFor.
 */
package unnamed;

public class SwitchListener implements RequestHandler.Callback2 {
    public final AdInfo3 detail;
    public final ResultHandler resultHandler;

    public SwitchListener(
            final ResultHandler resultHandler,
            final AdInfo3 detail) {
        this.resultHandler = resultHandler;
        this.detail = detail;
    }

    @Override
    public void onComplete(final boolean enabled) {
        long enterTime = System.currentTimeMillis();
        // Set before posting, so the detail already carries the override when the main-thread step
        // runs.
        this.detail.enabledOverride = enabled;

        ThreadUtils2.postToMain(new NestedToggleRunnable(this, enabled));
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
