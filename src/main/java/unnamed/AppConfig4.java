/*
 * Holds a debug flag fixed to true and shared integer state codes.
 */
package unnamed;

public class AppConfig4 {

    public static final boolean debugEnabled = true;

    public interface StatusCodes {
        int STATE_IDLE = 0;
        int STATE_LOADING = 5;
        int STATE_FAILED = 6;
        int STATE_DONE = 7;
    }

}
