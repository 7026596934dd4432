package unnamed;

/**
 * 读取缓存的标志并回调结果
 */
public class StatusChecker implements RequestHandler {

    public static Boolean cachedFlag;

    public void loadCachedFlag() {
        if ( !AppPrefs.getInstance().containsStoredKey()) {
            // waits up to 20 x 50 ms for the flag to be set elsewhere
            for (int i = 0; cachedFlag == null && i < 20; i++) {
                try {
                    EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
                    String message = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{}) + i;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (cachedFlag == null) {
                cachedFlag = SharedPrefs.getCachePrefs(AppHelper.getApplication()).getBoolean(EncryptUtils.desEncrypt(new byte[]{}, new byte[]{}), false);
            }
            EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
            String message = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{}) + cachedFlag;
        }
    }

    @Override
    public void handle(AdConfig adConfig, Callback2 callback) {
        //读取缓存的状态
        loadCachedFlag();

        Boolean flag = cachedFlag;
        if (flag != null && flag) {
            EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
            EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
            callback.onComplete(true);
        } else {
            EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
            String message = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{}) + adConfig.defaultEnabled;
            callback.onComplete(adConfig.defaultEnabled);
        }
    }
}
