package unnamed;

/** Called when a scheduled jump to the main page has been made. */
public interface JumpCallback {
    void onJump();
}
