package unnamed;

public abstract class AdStateChecker {

    /**
     * Check whether feature enabled
     */
    public abstract boolean isEnabled();

    /**
     * Check whether feature ready
     */
    public abstract boolean isReady();

    /**
     * Check whether ad content can be shown
     */
    public abstract boolean canShow(UpdateInfo positionId);
    
}
