/*
 * Wraps ARouter navigation. String URLs are parsed into Uris and routed from an Activity with
 * transition animations or from a Context, fragments are fetched by route path, and one fixed page
 * opens with preset extras. When ARouter reports a route as lost, the navigation callbacks pass
 * the Postcard to onRouteLost, which records a SensorsData event with the lost Uri outside debug
 * builds. Navigation exceptions are printed and then shown as a toast posted through
 * DelayedRunner: the exception message in debug builds, a fixed decoded message otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter 工具类
 *
 */
public class RouteNavigator {

    /**
     * Tracks only outside debug mode and only when the postcard carries a Uri, because the Uri
     * string is the main property of the event.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug() && uri != null) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), uri.toString());
                properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                    new byte[]{}), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过activity进行跳转
     *
     * @param inAnim    activity 设置跳转进入动画
     * @param outAnim   activity 设置跳转离开动画
     */
    public static void navigateWithTransition(String url, Activity activity, int inAnim, int outAnim) {
        if (DebugConfig.isDebug()) {
        }
        // Null or empty URLs return without navigating, tracking or showing anything.
        if (TextUtils.isEmpty(url)){
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            ARouter.getInstance().build(uri)
                .withTransition(inAnim, outAnim)
                .navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    // Runs the default NavCallback lost handling first, then reports the route for
                    // tracking.
                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        onRouteLost(postcard);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            // Captures the application context, so the posted Runnable refers to it rather than to
            // the activity.
            Context context = activity.getApplicationContext();
            if (DebugConfig.isDebug()) {
                DelayedRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
            } else {
                DelayedRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 获取需要的Fragment
     * @param url 路由地址
     * @return Fragment
     */
    public static Fragment getFragment(String url) {
        // Casts whatever ARouter returns for the path to Fragment, so a route to a non-Fragment
        // target throws ClassCastException, while a null result is returned as null. This path has
        // no callback, so lost routes here are not tracked.
        return (Fragment) ARouter.getInstance().build(url).navigation();
    }

    /**
     * Shared by both navigation callbacks, and only delegates to trackLostRoute.
     */
    public static void  onRouteLost(Postcard postcard) {
        trackLostRoute(postcard);
    }

    /**
     * 通过context进行跳转
     */
    public static void navigateWithContext(String url, Context context) {
        if (DebugConfig.isDebug()) {
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // Same flow as navigateWithTransition without animations, and the toast in the catch
            // uses the given context directly.
            ARouter.getInstance().build(uri).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onRouteLost(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                DelayedRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
            } else {
                DelayedRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 跳转到固定路由页面，并携带两个字符串参数
     */
    public static void openPage(String page, String topic) {
        // Builds a fixed decoded route, adds topic and page as string extras plus a boolean extra
        // set to true, and navigates with no context or callback. Exceptions therefore propagate
        // to the caller, and lost routes are not tracked.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), topic).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), page).navigation();
    }
}
