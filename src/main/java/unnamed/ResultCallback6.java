package unnamed;

/** Receives one value: the raw JSON of a request (to fill in) or the parsed ApiResponse of a BaseApi call. */
public interface ResultCallback6<T> {
    void accept(T t);
}
