package unnamed;

/**
 * An AdListener4 for callers that override only the few events they need (loaded, shown, failed).
 */
public abstract class SimpleAdListener extends AdListener4 {
}
