/*
 * Implements the Baidu SDK's CPU ad listener with shared default handling for five callbacks.
 * Dislike clicks and video download success or failure each record one event through LogUtil,
 * while ad-loaded and ad-error only run the timing check. Each callback measures its own elapsed
 * milliseconds and prints a diagnostic line only when that time exceeds a fixed threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

/**
 * CPU广告监听器适配器
 * <p>
 * 实现百度SDK的{@link NativeCPUManager.CPUAdListener}接口，并为部分回调添加日志记录。
 * 抽象类，其余回调由子类实现。
 * </p>
 * 
 * @see NativeCPUManager.CPUAdListener
 * @see NativeCPUManager
 */
public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {


    /**
     * 不喜欢点击回调
     * 
     * @param position 广告位置
     * @param reason 不喜欢原因
     */
    @Override
    public void onDisLikeAdClick(int position, String reason) {
        // Timing starts before the LogUtil call, so the logging cost is part of the measured time.
        // The reason is appended to the event text, and by Java string rules a null reason appears
        // as "null".
        long start = System.currentTimeMillis();
        // 记录日志
        LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        long cost = System.currentTimeMillis() - start;
        // The print runs only when the elapsed milliseconds are greater than this constant.
        if (cost > 1706065737777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 广告加载回调
     * 
     * @param list 加载的广告列表
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // The loaded list is not read here; a subclass that needs the items must override this
        // method. The only work is the timing check.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 广告加载失败回调
     * 
     * @param message 错误信息
     * @param code 错误码
     */
    @Override
    public void onAdError(String message, int code) {
        // The message and code are not used here, so an SDK load error produces no log unless a
        // subclass overrides this method.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 视频下载完成回调
     */
    @Override
    public void onVideoDownloadSuccess() {
        // Logs one event with two decoded strings and no arguments from the SDK, then runs the
        // same timing check.
        long start = System.currentTimeMillis();
        // 记录日志
        LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 视频下载失败回调
     */
    @Override
    public void onVideoDownloadFailed() {
        // Follows the same steps as the download-success callback, with its own decoded strings.
        long start = System.currentTimeMillis();
        // 记录日志
        LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
