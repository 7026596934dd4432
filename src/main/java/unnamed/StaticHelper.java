/*
 * Has no members; the private constructor blocks creating instances from outside.
 */
package unnamed;

public final class StaticHelper {

    private StaticHelper() {

    }
}
