/*
 * Two process-wide mutable booleans, both false until something sets them.
 */
package unnamed;

public class GlobalFlags {

    public static boolean sInitialized;

    public static boolean sEnabled;
}
