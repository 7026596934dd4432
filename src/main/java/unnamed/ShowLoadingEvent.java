package unnamed;

/** Asks the play page to show its loading hint (type -1: a hint that hides itself). */
public class ShowLoadingEvent {

    public final int type;
    public final String hint;

    public ShowLoadingEvent(int type, String hint) {
        this.type = type;
        this.hint = hint;
    }
}
