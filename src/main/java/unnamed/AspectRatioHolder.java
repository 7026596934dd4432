/*
 * Keeps the latest value reported through ProgressCallback2 in a public field, next to a fixed
 * 16:9 ratio constant that subclasses can read.
 */
package unnamed;

public abstract class AspectRatioHolder implements ProgressCallback2 {

    public float ratio;
    public static final float ASPECT_RATIO = 1.7777778F;

    @Override
    public void onProgress(float v) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // Overwritten on every call with no range check, so it holds whatever value arrived
            // last.
            ratio = v;
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732686L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
