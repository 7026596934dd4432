/*
 * Base for tagged commands that hold an optional Runnable; the two-argument constructor also logs
 * a warning naming the tag when its flag is true.
 */
package unnamed;

public abstract class BaseCommand {
    public final String tag;

    public Runnable runnable = null;

    public final String getTag() {
        return tag;
    }

    public BaseCommand(String str) {
        this.tag = str;
    }

    public BaseCommand(String str, boolean z) {
        this.tag = str;
        if (z) {
            DownloadLogger2.warn(this, "do not handle ORDER any more, %s", str);
        }
    }
}
