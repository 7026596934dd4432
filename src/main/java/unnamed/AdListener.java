package unnamed;

/**
 * Listener of ad pool events (AdPoolManager hands each change of a pool as an AdItem).
 */
public interface AdListener<T> {

    void onEvent(T event);
}
