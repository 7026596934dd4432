/*
 * Supplies a ChainedHandler whose canHandle returns false for any context and hash code it
 * receives.
 */
package unnamed;

import android.content.Context;

public class NoopChecker extends ChainedHandler {
    @Override
    public boolean canHandle(Context context, String hashCode) {
        long start = System.currentTimeMillis();
        boolean result = false;
        long cost = System.currentTimeMillis() - start;
        // Printing depends only on the measured elapsed time; the result stays false either way.
        if (cost > 1706065732621L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }
}
