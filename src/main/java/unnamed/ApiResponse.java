package unnamed;

/** The outcome of a typed BaseApi call: the parsed model on success, nothing on failure. */
public class ApiResponse<T> {

    public final boolean success;
    public final T data;

    private ApiResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(true, data);
    }

    public static <T> ApiResponse<T> failure() {
        return new ApiResponse<>(false, null);
    }
}
