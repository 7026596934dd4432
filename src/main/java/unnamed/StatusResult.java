package unnamed;

/**
 * Result wrapper with an int status of 0 (idle), 1 (success) or 2 (failure) and an optional
 * untyped payload.
 */
public class StatusResult extends ResultWrapper<Object> {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;

    public StatusResult(int status) {
        super(status);
    }

    public StatusResult(int status, Object obj) {
        super(status, obj);
    }
}
