/*
 * Switches the status bar between light and dark appearance through platform members found by
 * reflection when the class loads. The static block looks up two Activity methods, a LayoutParams
 * field and a View flag value. setLightStatusBar and setStatusBarColor first try the matching
 * Activity method, and fall back to the window's layout params or the decor view's system UI flags
 * when it is absent. setStatusBarColor chooses the mode from the color's luminance. A failed
 * lookup leaves a null, which later code checks, or a zero flag, which makes the flag changes
 * no-ops.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarLightMode {
    /**
     * Each of these stays null, or 0 for the flag, when its lookup fails; the setters below test
     * for null before use.
     */
    private static Method lightModeBoolMethod;
    private static Method lightModeIntMethod;
    private static Field extraFlagsField;
    private static int lightStatusFlag;

    // Members are looked up reflectively so that missing ones on a given device are simply skipped
    static {
        // Each lookup has its own try, so one failure does not stop the others; the exceptions are
        // only printed.
        try {
            lightModeIntMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightModeBoolMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so this stores the flag's value rather than the
            // Field.
            lightStatusFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes true as the fallback switch, so without the boolean Activity method the window itself
     * is updated.
     */
    public static void setLightStatusBar(Activity activity, boolean z) {
        applyLightMode(activity, z, true);
    }

    public static boolean isLuminanceBelow(int i, int i2) {
        return luminance(i) < i2;
    }

    /**
     * z2 only decides whether to fall back to the window when the boolean method is missing; when
     * the method exists z2 is ignored.
     */
    private static void applyLightMode(Activity activity, boolean z, boolean z2) {
        Method method = lightModeBoolMethod;
        if (method != null) {
            try {
                method.invoke(activity, new Object[]{Boolean.valueOf(z)});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (z2) {
            setWindowLightMode(activity.getWindow(), z);
        }
    }

    public static void setStatusBarColor(Activity activity, int i) {
        Method method = lightModeIntMethod;
        if (method != null) {
            try {
                method.invoke(activity, new Object[]{Integer.valueOf(i)});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else {
            // Dark colors give true: black has luminance 0, which is below 50, and white gives
            // 255.
            boolean isLuminanceBelow = isLuminanceBelow(i, 50);
            Field field = extraFlagsField;
            if (field != null) {
                // The same value serves as both mode and fallback switch, so a light color (false)
                // does nothing here when the boolean method is missing.
                applyLightMode(activity, isLuminanceBelow, isLuminanceBelow);
                // The color value itself is passed on as the new extra-flags value.
                applyWindowFlags(activity.getWindow(), i);
                return;
            }
            // Reached only when the extra-flags field is missing; setLightStatusBar always allows
            // the window fallback.
            setLightStatusBar(activity, isLuminanceBelow);
        }
    }

    public static void setWindowLightMode(Window window, boolean z) {
        // Below API 23 the bits are changed in the layout params through setFlagBits. From 23 on,
        // the decor view flag is used and the extra flags are reset to 0.
        if (Build.VERSION.SDK_INT < 23) {
            setFlagBits(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), z);
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            setViewLightFlag(decorView, z);
            setWindowExtraFlags(window, 0);
        }
    }

    private static void setWindowExtraFlags(Window window, int i) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        Field field = extraFlagsField;
        if (field != null) {
            try {
                // Writes the field and calls setAttributes only when the value differs, so an
                // unchanged window is not updated again.
                if (field.getInt(attributes) != i) {
                    extraFlagsField.set(attributes, Integer.valueOf(i));
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyWindowFlags(Window window, int i) {
        try {
            setWindowExtraFlags(window, i);
            // From API 23 the view light flag is forced on, whatever color was given.
            if (Build.VERSION.SDK_INT > 22) {
                setViewLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets or clears the bits of the named flag field within another flag field of the layout params
    private static boolean setFlagBits(WindowManager.LayoutParams layoutParams, String str, boolean z) {
        // The first named field's value acts as a mask on the second field. Returns true only when
        // the second field is rewritten, and false when it is unchanged or on any failure. With
        // mask 0x10 and target 0x03, z true writes 0x13, while z false keeps 0x03 and returns
        // false. The change stays in the params object.
        try {
            Field declaredField = layoutParams.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            int i = declaredField.getInt(layoutParams);
            Field declaredField2 = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField2.setAccessible(true);
            int i2 = declaredField2.getInt(layoutParams);
            int i3 = z ? i | i2 : (~i) & i2;
            if (i2 == i3) {
                return false;
            }
            declaredField2.setInt(layoutParams, i3);
            return true;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return false;
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    private static void setViewLightFlag(View view, boolean z) {
        int systemUiVisibility = view.getSystemUiVisibility();
        // Setting ORs the flag in and clearing masks it out; when the bit is already as wanted,
        // setSystemUiVisibility is skipped.
        int i = z ? systemUiVisibility | lightStatusFlag : (~lightStatusFlag) & systemUiVisibility;
        if (i != systemUiVisibility) {
            view.setSystemUiVisibility(i);
        }
    }

    // Approximate perceived brightness (0-255) of an RGB color
    public static int luminance(int i) {
        // The alpha byte is masked away. The weights 38, 75 and 15 sum to 128, so shifting right
        // by 7 divides by 128 and white gives 255. Pure red gives 255*38 = 9690, and 9690 >> 7 =
        // 75. Pure green gives 19125 >> 7 = 149.
        return ((((i & 16711680) >> 16) * 38) + (((65280 & i) >> 8) * 75) + ((i & 255) * 15)) >> 7;
    }
}
