/*
 * Collects process memory figures and offers a helper that hides the soft keyboard through
 * reflection. The constructor resolves a system service and, by reflection, a method taking an int
 * array. readMemoryInfo invokes that method with the current process id to get a Debug.MemoryInfo.
 * getMemoryReport concatenates that record's Dalvik, native and other PSS and dirty-page counts
 * with Java heap and native heap sizes into one string. It returns null when any of this failed.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoReader {

    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    /**
     * Any lookup failure is swallowed, leaving getMemoryInfoMethod null, so readMemoryInfo later
     * returns null rather than throwing.
     */
    public MemoryInfoReader(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the calling process's pid is queried, so the result array is expected to hold
            // one entry.
            pids = new int[]{android.os.Process.myPid()};

            Class []arg =new Class[1];
            arg[0] = int[].class;
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getMemoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), arg);
        } catch (Exception ignored) {
        }
    }

    public static void closeSoftInput(Activity act) {
        if (null == act) {
            return;
        }
        int cnt = 0;
        // Pre-increment stops when cnt reaches 5, so the body runs at most four times. An
        // exception in one attempt makes the loop try again, while finding the field ends it by
        // returning.
        while (++cnt != 5) {
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) act
                                .getSystemService(
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                );
                if (null != inputMethodManager) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (null != method) {
                        // Passes the decor view's window token to the reflectively found method.
                        method.invoke(inputMethodManager, act.getWindow().getDecorView().getWindowToken());
                    }

                    Field field = InputMethodManager.class
                            .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (null != field) {
                        field.setAccessible(true);
                        // Clears the reflected field on this InputMethodManager instance, then
                        // returns after the first pass that gets this far.
                        field.set(inputMethodManager, null);
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    private Debug.MemoryInfo readMemoryInfo() {
        if (null == this.getMemoryInfoMethod) {
            return null;
        }
        try {
            Debug.MemoryInfo[] memoryInfo =
                    (Debug.MemoryInfo[]) this
                            .getMemoryInfoMethod
                            .invoke(this.activityManager, (Object[]) new int[][]{
                                    this.pids
                            });
            if (memoryInfo != null) {
                // Only the first entry is used, which corresponds to the single pid passed in.
                return memoryInfo[0];
            }
            return null;
        } catch (Exception ignored) {
        }
        return null;
    }

    public String getMemoryReport() {
        Debug.MemoryInfo memory = readMemoryInfo();
        String memoryReport = null;
        if (memory != null) {
            String dalvikPss = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memory.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();

            // Java heap total and used sizes are turned from bytes into megabytes as floats, for
            // example 8388608 becomes 8.0. Free heap is divided by 1024 only, giving kilobytes.
            // The native heap values are shifted right by 10, also bytes to kilobytes, so 2048
            // becomes 2.
            memoryReport = dalvikPss +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    totalMemory / 1024.0F / 1024.0F +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (totalMemory - freeMemory) / 1024.0F / 1024.0F +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    freeMemory / 1024.0F + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (Debug.getNativeHeapSize() >> 10) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (Debug.getNativeHeapAllocatedSize() >> 10) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (Debug.getNativeHeapFreeSize() >> 10)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return memoryReport;
    }
}
