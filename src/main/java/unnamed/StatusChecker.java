/*
 * Answers a request by reporting a cached boolean flag to a callback: handle loads the flag, then
 * completes with true when it is set, otherwise with the config's default. The flag is static and
 * shared by all instances.
 */
package unnamed;

/**
 * 读取缓存的标志并回调结果
 */
public class StatusChecker implements RequestHandler {

    public static Boolean cachedFlag;

    public void loadCachedFlag() {
        // Without a stored key the flag is only waited for, never read, so it can still be null
        // after the roughly one-second wait.
        if ( !AppPrefs.getInstance().containsStoredKey()) {
            // waits up to 20 x 50 ms for the flag to be set elsewhere
            for (int i = 0; cachedFlag == null && i < 20; i++) {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Read from preferences only once; later calls reuse the static value.
            if (cachedFlag == null) {
                cachedFlag = SharedPrefs.getCachePrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedFlag;
        }
    }

    @Override
    public void handle(AdConfig adConfig, Callback2 callback) {
        //读取缓存的状态
        loadCachedFlag();

        Boolean flag = cachedFlag;
        // A null flag, as after a timed-out wait, falls back to defaultEnabled just like false.
        if (flag != null && flag) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onComplete(true);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.defaultEnabled;
            callback.onComplete(adConfig.defaultEnabled);
        }
    }
}
