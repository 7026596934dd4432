package unnamed;

/** A result posted to the main thread (CallbackUtils): the data, or the reason it failed. */
public interface ResultCallback2<T> {
    void onSuccess(T data);

    void onFailure(String error);
}
