package unnamed;

/**
 * Callback for a successful result
 *
 * @param <T> The result type
 */
public interface SuccessCallback<T> {
    void onSuccess(T output);
}
