package unnamed;

/** Asks the main page to show or hide the mask over its tab bar (posted by H5 pages). */
public class TabMaskEvent {

    public final boolean showMask;
    public final String maskColor;
    public final long duration;
    public final String targetPath;

    public TabMaskEvent(boolean showMask, String maskColor, long duration, String targetPath) {
        this.showMask = showMask;
        this.maskColor = maskColor;
        this.duration = duration;
        this.targetPath = targetPath;
    }
}
