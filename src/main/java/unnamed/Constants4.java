/*
 * Integer flags for state and mode, each with ENABLED as 1 and DISABLED as 0.
 */
package unnamed;

public class Constants4 {

    public interface StateConstants {
        int ENABLED = 1;
        int DISABLED = 0;
    }

    public interface ModeConstants {
        int ENABLED = 1;
        int DISABLED = 0;
    }
}
