package unnamed;

/** A permission request waiting behind its rationale: asked again (release) or given up (cancel). */
public interface PermissionRationale extends RationaleRequest {

    void release();

    /** Going on past the rationale asks for the permissions again. */
    @Override
    default void proceed() {
        release();
    }
}
