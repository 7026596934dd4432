/*
 * Reads a boolean through reflection on API 21 and above. It loads a class by decoded name, calls
 * a static no-argument method to get an instance, then calls a second no-argument method on that
 * instance. A missing class or method, a null instance, a non-Boolean value or any thrown error
 * all give false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectionFlagChecker {
    public static boolean isFlagEnabled() {
        try {
            if (Build.VERSION.SDK_INT < 21)
                return false;
            // Looks up an instance through a static method, then reads a boolean from it
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter == null)
                return false;
            Object instance = instanceGetter.invoke(null);
            if (instance == null)
                return false;
            Method flagGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (flagGetter == null)
                return false;
            Object flagValue = flagGetter.invoke(instance);
            if (flagValue instanceof Boolean)
                return (Boolean) flagValue;
            return false;
        } catch (Throwable e) {
            if (DebugConfig.isDebug())
                e.printStackTrace();
            return false;
        }
    }
}
