/*
 * Counts started activities through Android lifecycle callbacks to tell when the app moves between
 * foreground and background. On the switch to the foreground it resumes a timer, may open a route
 * without animation after a long enough absence, drops pending background tasks and shows an ad.
 * On the switch to the background it stops the timer, records the time, may schedule delayed tasks
 * and hides the ad. One shared instance acts only after registerLifecycle is called with the
 * Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleTracker2 {

    /**
     * Reading InstanceHolder forces its class to load, which builds the single tracker; the
     * constructor never touches ignoredActivityNames, so filling that list later in this class's
     * static block does not affect it.
     */
    private static final AppLifecycleTracker2 instance = InstanceHolder.getInstance();

    public static AppLifecycleTracker2 getInstance() {
        return instance;
    }

    private static final List<String> ignoredActivityNames = new ArrayList<>();
    static {
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Activities started and not yet stopped; 0 means the app is in the background.
     */
    private int startedCount;

    private long appStartTime;
    /**
     * Time of the last switch to the background, or -1 when no return from the background is
     * pending.
     */
    private long stoppedTime;
    private int retryCount;
    private AppLifecycleTracker2() {
        this.appStartTime = System.currentTimeMillis();
        this.stoppedTime = -1L;
        this.retryCount = 0;

        // cancelTask does nothing when run; it is the Runnable given to DelayedRunner.runDelayed
        // on the switch to the background and to DelayedRunner.cancel on the way back.
        this.cancelTask = () -> {};
        // checkTask reposts itself through scheduleCheck, so once posted it repeats every 10
        // seconds until onActivityStarted removes it.
        this.checkTask = () -> scheduleCheck();
    }

    public void registerLifecycle(Application application) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String sTag = StringDecoder.decode(new byte[]{}, new byte[]{});

                String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                String localClassName = activity.getLocalClassName();
                // Only activities whose local name contains one of two markers go on
                // ActivityStack, and the configured home activity is left out.
                if (localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    // 如果已经配置了主页
                    String mainName = ComponentManager.ComponentRegistry.getInstance().getNavigator().getHomeActivityName();
                    if (TextUtils.equals(mainName, localClassName)) {
                        return;
                    }

                    /**
                        添加加入目标activity
                     */
                    ActivityStack.getInstance().push(activity);
                }

                if (activity instanceof MainActivity) {
                    stoppedTime = -1;

                    if (!AppPrefs.getInstance().isOptedOutFlag()) {
                        AppInitializer.getInstance().start();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String sTag = StringDecoder.decode(new byte[]{}, new byte[]{});

                String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();


                startedCount++;
                // Only the change from 0 to 1 counts as coming to the foreground, because moving
                // between activities starts the new one before stopping the old.
                if (startedCount == 1) {
                    ForegroundTimer.getInstance().resume();
                    appStartTime = System.currentTimeMillis();

                    if (stoppedTime != -1) {

                        {

                            String string1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isActivityIgnored(activity);
                            if (!isActivityIgnored(activity)) {
                                // The cached value is in seconds: 30 gives 30000 ms, while -1
                                // gives -1000 ms, which is below zero and so is replaced by
                                // ConfigConstants.defaultDelayMs.
                                long nDelay = AppPrefs.getInstance().getCachedInt() * 1000L;
                                long delay = nDelay < 0 ? ConfigConstants.defaultDelayMs: nDelay;
                                // Example: stopped at 0 and started at 45000 with a 30000 ms delay
                                // gives 45000 > 30000, so the route may open; a gap equal to the
                                // delay does not.
                                if (appStartTime - stoppedTime > delay) {

                                    if (AppPrefs.getInstance().getStoredFlagDefaultTrue()) {

                                        if (AppPrefs.getInstance().isOptedOutFlag()) {
                                            String sTag3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            if (!ComponentManager.ComponentRegistry.getInstance().getAdComponent().isBlocked()) {
                                                // 切换不要动画
                                                ARouter.getInstance()
                                                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                        .withTransition(0, 0)
                                                        .navigation(activity);
                                            }
                                        }
                                    }
                                }
                            }

                            // Cleared whether or not the route opened, so each stop time is used
                            // for at most one return.
                            stoppedTime = -1;
                        }

                    }

                    // Returning to the foreground drops both tasks scheduled in onActivityStopped.
                    DelayedRunner.cancel(cancelTask);
                    DelayedRunner.removeCallbacks(checkTask);
                    if (!isActivityIgnored(activity)) {
                        ComponentManager.ComponentRegistry.getInstance().getAdComponent().showAd();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().setResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                String sTag = StringDecoder.decode(new byte[]{}, new byte[]{});

                String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                startedCount--;

                if (startedCount == 0) {
                    ForegroundTimer.getInstance().stop();
                    stoppedTime = System.currentTimeMillis();

                    // A missing boolean reads as false and a missing int as 0, so with no stored
                    // values nothing is scheduled below.
                    SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
                    boolean nHasRemoteTime = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                    int remoteAlarmTime = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                    String sTag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String string4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + nHasRemoteTime + remoteAlarmTime;

                    if (!nHasRemoteTime) {
                        if (!AppPrefs.getInstance().isRemoteEnabled() && remoteAlarmTime > 0 ) {

                            // The alarm time is in seconds: 60 runs cancelTask after 60000 ms,
                            // while checkTask first runs after 10 s.
                            DelayedRunner.runDelayed(cancelTask, remoteAlarmTime * 1000);
                            DelayedRunner.postDelayed(checkTask, 10000L);
                        }
                    }

                    ComponentManager.ComponentRegistry.getInstance().getAdComponent().hideAd();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
    }

    /**
     * Returns true for names in ignoredActivityNames; otherwise, for classes whose full name
     * contains the marker, a static helper method found by reflection decides. Any failure there,
     * including a null result unboxed to boolean, is printed and gives false.
     */
    private boolean isActivityIgnored(Activity activity) {
        if (ignoredActivityNames.contains(activity.getLocalClassName())) {
            return true;
        }

        if (activity.getClass().getName().contains(ConfigConstants.ignoredActivityMarker)) {
            try {
                return (Boolean) Class.forName(ConfigConstants.ignoredActivityHelperClass).getMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class)
                        .invoke(null, activity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    private Runnable cancelTask;
    private Runnable checkTask;

 // 每10秒检测一次
    private void scheduleCheck() {
        // Adds 10 per run to match the 10-second repost, so after three runs it reads 30.
        retryCount += 10;
        {

            String sTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount;
            // 重试
            DelayedRunner.postDelayed(checkTask, 10000L);

        }
    }

    /**
     * The JVM creates the single tracker when this class is first initialized.
     */
    public static class InstanceHolder {
        private static final AppLifecycleTracker2 instance = new AppLifecycleTracker2();

        private InstanceHolder() {
        }

        public static AppLifecycleTracker2 getInstance() {
            return instance;
        }
    }

}
