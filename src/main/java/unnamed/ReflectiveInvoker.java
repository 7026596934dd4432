/*
 * Looks up classes and methods by name at run time and calls them through reflection.
 * invokeStringMethod is the shared path for the two String getters: it gets a singleton from a
 * static no-arg method, then calls a two-String method on it. The other helpers build an object
 * from an Activity, call a static method that returns LogConfigE[], or pass an Application to a
 * singleton. Each helper catches its exceptions and prints the stack trace, so a failure shows up
 * only as null, -1 or a call with no effect.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

public class ReflectiveInvoker {
    /**
     * 通过反射取得单例，并调用其带两个String参数、返回String的方法。
     *
     * @param orderQueryField 第一个参数
     * @param methodName      第二个参数
     * @return 方法的String结果，失败时为null
     */
    private static String invokeStringMethod(String orderQueryField, String methodName) {
        long startTime = System.currentTimeMillis();
        String result;
        try {
            Class<?> customConfigClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Invoked with a null target, so this no-arg method must be static, and its result
            // becomes the receiver for the two-String call. Unlike the next method, it is not made
            // accessible, so it must already be callable from here.
            Object customConfigInstance = customConfigClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(null);
            Method stringMethod = customConfigClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // Lets the call succeed even when the target method is private.
            stringMethod.setAccessible(true);
            result = (String) stringMethod.invoke(customConfigInstance, orderQueryField, methodName);
        } catch (Exception e) {
            e.printStackTrace();
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065732639L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732639L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getIntConfig() {
        long startTime = System.currentTimeMillis();
        try {
            String intValueStr = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A null result from a failed lookup falls through to -1. For example, "42" gives 42,
            // while "abc" throws NumberFormatException, which is caught and also gives -1.
            if (intValueStr != null) {
                return Integer.parseInt(intValueStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return of the parsed value.
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065732639L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return -1;
    }

    public static void startWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The class needs a constructor that takes exactly an Activity. Since that constructor
            // is not made accessible, it must be reachable from this class.
            Object verifier = clazz.getDeclaredConstructor(Activity.class).newInstance(activity);
            Method startMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            startMethod.setAccessible(true);
            // Errors here and in the lines above are only printed, so callers get no signal that
            // nothing started.
            startMethod.invoke(verifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732639L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getStringConfig() {
        long startTime = System.currentTimeMillis();
        // Passes null as the second argument, so the target method must accept a null String.
        String result = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732639L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] configs;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getConfigsMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getConfigsMethod.setAccessible(true);
            // A null target again means the method must be static. A result of any other array
            // type fails the cast, and the method returns null.
            configs = (LogConfigE[]) getConfigsMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065732639L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732639L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public static void initWithApplication(Application application) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> initClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getConditionListMethod = initClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getConditionListMethod.setAccessible(true);
            // This first method is static and returns the instance that receives the Application.
            // If it returns null, the following invoke throws, and the exception is caught.
            Object conditionManagerInstance = getConditionListMethod.invoke(null);

            Method setAppMethod = initClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            setAppMethod.setAccessible(true);
            setAppMethod.invoke(conditionManagerInstance, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065732639L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
