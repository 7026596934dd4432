/*
 * Offers static methods that ignore their arguments and return fixed results: every int-returning
 * method gives 0, every generic one gives null, and the two void ones do nothing.
 */
package unnamed;

import kotlin.SinceKotlin;

/* Placeholder functions that only return default values. */
@SinceKotlin(version = "1.2")
public class StubFunctionsKt {
    public static void consume(Object value) {}

    public static int intFromPair(int key, Object first, Object second) {
        return 0;
    }

    public static int intFromQuad(int key, Object first, Object second, Object third, Object fourth) {
        return 0;
    }

    /**
     * T is inferred at the call site. Since null comes back, assigning the result to a primitive
     * such as int unboxes null and throws NullPointerException.
     */
    public static <T> T valueFromQuad(int key, Object first, Object second, Object third, Object fourth) {
        return null;
    }

    public static <T> T valueFromLongPair(int key, long first, long second, Object value) {
        return null;
    }

    public static <T> T valueFromObject(Object value) {
        return null;
    }

    public static void consumeInt(int key) {}

    public static <T> T valueFromPair(int key, Object first, Object second) {
        return null;
    }

    /**
     * Callers cannot tell a real zero from this fixed result, so any branch keyed on the value
     * takes its zero path.
     */
    public static int intFromObject(Object value) {
        return 0;
    }

    public static int intFromLong(int key, long number, Object value) {
        return 0;
    }

    public static <T> T valueFromLong(int key, long number, Object value) {
        return null;
    }

    public static int intFromLongPair(int key, long first, long second, Object value) {
        return 0;
    }

    public static <T> T valueFromInt(int key) {
        return null;
    }

    public static int intFromInt(int key) {
        return 0;
    }
}
