package unnamed;

/** The count EventBusUtils.postEvent posts on the default EventBus. */
public class CountEvent {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
