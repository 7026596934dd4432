package unnamed;

/** Base of the SDK's process-wide single instances (SharedInstance). */
public abstract class BaseComponent {
}
