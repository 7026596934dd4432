/*
 * An AdStateChecker that passes isReady and canShow straight to the checker given at construction,
 * and returns false from isEnabled whatever the delegate says; a null delegate makes the two
 * forwarded calls throw NullPointerException.
 */
package unnamed;

/**
 * 委托给另一个检查器的实现
 */
public class DelegatingAdStrategy extends AdStateChecker {

    private AdStateChecker delegate;

    public DelegatingAdStrategy(AdStateChecker delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public boolean canShow(UpdateInfo adPositionConfig) {
        return delegate.canShow(adPositionConfig);
    }

    /**
     * 始终返回 false
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

}
