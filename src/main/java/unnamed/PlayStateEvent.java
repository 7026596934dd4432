package unnamed;

/** Posted on the EventBus to pause (0) or resume (1) the drama playing on the play page. */
public class PlayStateEvent {
    public final int state;

    public PlayStateEvent(int state) {
        this.state = state;
    }
}
