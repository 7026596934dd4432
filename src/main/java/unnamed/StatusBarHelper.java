/*
 * Static facade over StatusBarUtils2. Each method passes its arguments unchanged to one
 * StatusBarUtils2 call and returns that call's result, if any, adding only an elapsed-time
 * measurement. How nulls, views and windows are handled is therefore decided entirely by
 * StatusBarUtils2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarHelper {

    /**
     * @param activity 目标Activity实例
     * @param b 是否启用深色状态栏图标
     * @param i 状态栏颜色值
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean b, int i, int l) {
        long __t = System.currentTimeMillis();
        // b, i and l reach applyStatusBarStyle in the same order, and l is forwarded as is.
        StatusBarUtils2.applyStatusBarStyle(activity,  b,   i,  l);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param r 系统资源
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources r) {
        long __t = System.currentTimeMillis();
        // The height comes from resolveStatusBarHeight on the given Resources, and this method
        // keeps no cached value of its own.
        int result = StatusBarUtils2.resolveStatusBarHeight(r);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * @param act 需要隐藏状态栏的Activity
     */
    public static void hideStatusBar(Activity act) {
        long __t = System.currentTimeMillis();
        // Applies StatusBarUtils2.setTranslucentStatusBar to the activity; that call alone decides
        // what happens to the bar.
        StatusBarUtils2.setTranslucentStatusBar(act);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param context 上下文环境
     * @param bar 需要适配的视图
     */
    public static void applyWindowInsets(Context context, View bar) {
        long __t = System.currentTimeMillis();
        // Hands the same context and view to fitViewToStatusBar, which does all the view handling.
        StatusBarUtils2.fitViewToStatusBar(context,bar);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param resources 系统资源
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight(Resources resources) {
        long __t = System.currentTimeMillis();
        // Resolved by StatusBarUtils2.getNavigationBarHeight from the same Resources, with nothing
        // cached here.
        int result = StatusBarUtils2.getNavigationBarHeight(resources);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * @param window 目标窗口
     */
    public static void makeWindowFullscreen(Window window) {
        long __t = System.currentTimeMillis();
        // Takes a Window rather than an Activity, so it can be used where only the window is at
        // hand; setTranslucentStatusFlag does the work.
        StatusBarUtils2.setTranslucentStatusFlag(window);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param act Activity实例
     */
    public static void setFullscreen(Activity act) {
        long __t = System.currentTimeMillis();
        // Calls setLightStatusBarIcons on the activity, and that call is the whole effect of this
        // method.
        StatusBarUtils2.setLightStatusBarIcons(act);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @param activity 目标Activity实例
     * @param b 是否启用深色图标
     */
    public static void setLightStatusBar(Activity activity, boolean b) {
        long __t = System.currentTimeMillis();
        // b is passed to setStatusBarMode unchanged, so its effect on the icons depends on that
        // method.
        StatusBarUtils2.setStatusBarMode(activity,    b);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732634L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
