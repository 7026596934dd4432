/*
 * As an AdLifecycleListener, it forwards the init context to
 * TimedAppInfoReporter.reportInfoWithAltId and the destroy context to
 * TimedAppInfoReporter.reportFullInfo. A private helper starts an activity in a new task through
 * PackageUtils. Each method times its own body and prints through StringDecoder only when the
 * elapsed milliseconds pass a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class NavigationHelper extends ApplicationHolder implements AdLifecycleListener {


    /**
     * Any component already set on the passed intent is replaced by activityClass.
     */
    private void launchActivity(Context context, Class<?> activityClass, Intent intent) {
        long startTime = System.currentTimeMillis();

        // 如果intent为空，则创建新的Intent
        if (intent == null) {
            intent = new Intent();
        }
        // 设置目标activity和标志
        intent.setClass(context, activityClass);
        // setFlags replaces every existing flag with NEW_TASK alone, which lets a non-Activity
        // context such as the application start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 启动activity
        PackageUtils.startActivitySafely(context, intent);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732306L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(Context context) {
        long startTime = System.currentTimeMillis();
        TimedAppInfoReporter.reportInfoWithAltId(context);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732306L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy(Context context) {
        long startTime = System.currentTimeMillis();
        TimedAppInfoReporter.reportFullInfo(context);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732306L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
