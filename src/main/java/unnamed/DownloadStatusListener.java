/*
 * Receives app download callbacks from the ad SDK. Only an install completion causes an effect:
 * the file name and app name are joined and logged at error level. Progress, failure, finish,
 * pause and idle callbacks take no action on their arguments.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 穿山甲下载监听
 */
public class DownloadStatusListener implements TTAppDownloadListener {

    @Override
    public void onInstalled(String fileName, String appName) {
        long start = System.currentTimeMillis();
        String content = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
        Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onIdle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732028L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
