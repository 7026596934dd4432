/*
 * Static helpers that throw when a value is null, compare boxed and primitive numbers with null
 * handling, and raise typed exceptions. Almost every throwing path wraps its exception with
 * sanitizeThrowable, which trims the stack trace so it begins past this class's frames. The one
 * exception is throwUnsupported. Several methods only forward to another: throwReifiedUndefined
 * and throwUnsupportedReified drop their id and typeName arguments.
 */
package unnamed;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;
import kotlin.SinceKotlin;
import kotlin.UninitializedPropertyAccessException;

/**
 * 空值检查、相等比较与异常抛出的辅助方法
 */
public class IntrinsicsKt {

    /**
     * The private constructor leaves only the static methods usable.
     */
    private IntrinsicsKt() {
    }

    /**
     * This delegates to throwNpe, so a null value yields a NullPointerException carrying the
     * message and a trimmed trace.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throwNpe(message);
        }
    }

    /**
     * 去掉异常堆栈中指定类及其之前的调用帧
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        // -1 means no frame matched. After the increment the copy then starts at 0 and keeps the
        // whole trace.
        int lastIntrinsic = -1;
        // The loop records the last matching index, not the first. For example, frames
        // [IntrinsicsKt, IntrinsicsKt, Caller, Main] give 1, then 2 after the increment, keeping
        // [Caller, Main].
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        lastIntrinsic++;
        // If every frame belongs to the class, from equals size and the trace becomes an empty
        // array.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic, size));
        return throwable;
    }

    public static void checkFieldNotNull(Object value, String className, String fieldName) {
        if (value == null) {
            throw sanitizeThrowable(new IllegalStateException("Field specified as non-null is null: " + className + "." + fieldName));
        }
    }

    /**
     * The class to drop is always this one, so traces start at the first frame outside
     * IntrinsicsKt.
     */
    private static <T extends Throwable> T sanitizeThrowable(T throwable) {
        return sanitizeStackTrace(throwable, IntrinsicsKt.class.getName());
    }

    public static void throwIllegalStateNoMessage() {
        throw sanitizeThrowable(new IllegalStateException());
    }

    /**
     * String concatenation renders a null prefix or a null value as the text null, so this never
     * throws.
     */
    public static String stringPlus(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Both arguments are ignored; the call always ends in the UnsupportedOperationException from
     * throwReifiedNotInlined.
     */
    public static void throwReifiedUndefined(int id, String typeName) {
        throwReifiedNotInlined();
    }

    /**
     * Unlike checkParameterNotNull, a null here raises IllegalArgumentException rather than
     * NullPointerException, with the same message text.
     */
    public static void requireParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throwParameterIllegalArgument(paramName);
        }
    }

    public static void throwKotlinNpe(String message) {
        throw sanitizeThrowable(new KotlinNullPointerException(message));
    }

    private static void throwParameterNpe(String paramName) {
        throw sanitizeThrowable(new NullPointerException(buildParameterNullMessage(paramName)));
    }

    @SinceKotlin(version = "1.4")
    public static void throwNpe(String message) {
        throw sanitizeThrowable(new NullPointerException(message));
    }

    /**
     * Internal names use slashes, so a/b/C becomes a.b.C before the lookup. The original
     * ClassNotFoundException is kept as the cause.
     */
    public static void checkClassExists(String internalName) throws ClassNotFoundException {
        String className = internalName.replace('/', '.');
        try {
            Class.forName(className);
            return;
        } catch (ClassNotFoundException e) {
            throw sanitizeThrowable(new ClassNotFoundException("Class " + className
                    + " is not found. Please update the Kotlin runtime to the latest version", e));
        }
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccess("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * The primitive == means NaN never equals NaN while 0.0f equals -0.0f, which differs from
     * Float.equals.
     */
    @SinceKotlin(version = "1.1")
    public static boolean boxedEqualsFloat(Float first, float second) {
        return first != null && first.floatValue() == second;
    }

    @SinceKotlin(version = "1.4")
    public static void throwNpeNoMessage() {
        throw sanitizeThrowable(new NullPointerException());
    }

    public static void throwUninitializedPropertyAccess(String message) {
        throw sanitizeThrowable(new UninitializedPropertyAccessException(message));
    }

    private static void throwParameterIllegalArgument(String paramName) {
        throw sanitizeThrowable(new IllegalArgumentException(buildParameterNullMessage(paramName)));
    }

    public static void throwAssertionError() {
        throw sanitizeThrowable(new AssertionError());
    }

    /**
     * id and typeName are discarded; only the message reaches the exception.
     */
    public static void throwUnsupportedReified(int id, String typeName, String message) {
        throwUnsupported(message);
    }

    public static void throwUnsupportedMessage(String message) {
        throwUnsupported(message);
    }

    public static void throwReifiedUnsupported() {
        throwReifiedNotInlined();
    }

    public static void throwIllegalArgument(String message) {
        throw sanitizeThrowable(new IllegalArgumentException(message));
    }

    public static void throwReifiedNotInlined() {
        throwUnsupported("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * A null here raises NullPointerException, whereas checkExpressionValueIsNotNull raises
     * IllegalStateException for the same text.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw sanitizeThrowable(new NullPointerException(expression + " must not be null"));
        }
    }

    @SinceKotlin(version = "1.1")
    public static boolean floatEqualsBoxed(float first, Float second) {
        return second != null && first == second.floatValue();
    }

    @SinceKotlin(version = "1.1")
    public static boolean boxedFloatsEqual(Float first, Float second) {
        // Two nulls are equal, and a single null never is. Otherwise the primitive values are
        // compared with ==.
        return first == null ? second == null : second != null && first.floatValue() == second.floatValue();
    }

    public static void checkNotNullNoMessage(Object value) {
        if (value == null) {
            throwNpeNoMessage();
        }
    }

    @SinceKotlin(version = "1.1")
    public static boolean boxedDoublesEqual(Double first, Double second) {
        return first == null ? second == null : second != null && first.doubleValue() == second.doubleValue();
    }

    public static void throwAssertionMessage(String message) {
        throw sanitizeThrowable(new AssertionError(message));
    }

    public static void throwIllegalArgumentNoMessage() {
        throw sanitizeThrowable(new IllegalArgumentException());
    }

    private static String buildParameterNullMessage(String paramName) {
        // 下标 4 跳过本类内部的调用帧，指向真正的调用方
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        // Index 4 is fixed, so the right method is named only when this is reached through
        // checkParameterNotNull or requireParameterNotNull and their private helper. Adding or
        // removing a call level shifts which frame is reported.
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /**
     * This works like checkClassExists, but names the required version in the message instead of
     * the generic update advice.
     */
    public static void checkClassExistsForVersion(String internalName, String requiredVersion) throws ClassNotFoundException {
        String className = internalName.replace('/', '.');
        try {
            Class.forName(className);
            return;
        } catch (ClassNotFoundException e) {
            throw sanitizeThrowable(new ClassNotFoundException("Class " + className
                    + " is not found: this code requires the Kotlin runtime of version at least " + requiredVersion, e));
        }
    }

    public static void checkReturnedValueNotNull(Object value, String message) {
        if (value == null) {
            throw sanitizeThrowable(new IllegalStateException(message));
        }
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throwParameterNpe(paramName);
        }
    }

    @SinceKotlin(version = "1.1")
    public static boolean boxedEqualsDouble(Double first, double second) {
        return first != null && first.doubleValue() == second;
    }

    public static void throwKotlinNpeNoMessage() {
        throw sanitizeThrowable(new KotlinNullPointerException());
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw sanitizeThrowable(new IllegalStateException(expression + " must not be null"));
        }
    }

    @SinceKotlin(version = "1.1")
    public static boolean doubleEqualsBoxed(double first, Double second) {
        return second != null && first == second.doubleValue();
    }

    /**
     * This is the only thrower here that skips sanitizeThrowable, so its trace keeps the frames of
     * this class.
     */
    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void checkFieldValueNotNull(Object value, String message) {
        if (value == null) {
            throw sanitizeThrowable(new IllegalStateException(message));
        }
    }

    public static void throwIllegalState(String message) {
        throw sanitizeThrowable(new IllegalStateException(message));
    }

    /**
     * The result follows first.equals, so an asymmetric equals can give different answers when the
     * arguments are swapped.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkReturnNotNull(Object value, String className, String methodName) {
        if (value == null) {
            throw sanitizeThrowable(new IllegalStateException("Method specified as non-null returned null: " + className + "." + methodName));
        }
    }

    /**
     * Comparing instead of subtracting avoids overflow: Long.MIN_VALUE minus 1 would wrap to a
     * positive value, but here the result is -1.
     */
    public static int compareLongs(long thisVal, long other) {
        return thisVal < other ? -1 : thisVal == other ? 0 : 1;
    }

    public static int compareInts(int thisVal, int other) {
        return thisVal < other ? -1 : thisVal == other ? 0 : 1;
    }

    /**
     * Utils2 has no members and a private constructor, so code outside IntrinsicsKt cannot create
     * it.
     */
    @SinceKotlin(version = "1.4")
    public static class Utils2 {
        private Utils2() {
        }
    }
}
