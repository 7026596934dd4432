package unnamed;

/** EventBus sticky event posted by SyncManager when a sync ends: whether it synced. */
public class ProfileEventHandler {

    public final boolean synced;

    public ProfileEventHandler(boolean synced) {
        this.synced = synced;
    }
}
