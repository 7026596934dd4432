/*
 * Ad state check that passes only while the device is not on WiFi. canShow re-reads connectivity
 * and stores the result. isReady and isEnabled only negate that stored value, so before the first
 * canShow call they return true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查器
 * 
 * 设备连接到WiFi时不通过检查。
 */
public class NetworkAvailableChecker extends AdStateChecker {
    /** WiFi连接状态标志 */
    private boolean wifiConnected;

    /**
     * 检查WiFi是否已连接
     * 
     * @return 如果连接到WiFi则返回true，否则返回false
     */
    private boolean isWifiConnected() {
        // With no active network the result is null, which counts as not on WiFi, so the check
        // passes when the device is offline.
        NetworkInfo activeNetwork = ((ConnectivityManager) ActivityTracker.getInstance()
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && 
               activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return 上次检查时未连接WiFi则返回true
     */
    @Override
    public boolean isReady() {
        return !wifiConnected;
    }

    /**
     * 重新检查并记录WiFi连接状态
     * 
     * @param updateInfo 更新信息对象
     * @return 未连接WiFi时返回true，否则返回false
     */
    @Override
    public boolean canShow(UpdateInfo updateInfo) {
        wifiConnected = isWifiConnected();
        return !wifiConnected;
    }

    /**
     * @return 上次检查时未连接WiFi则返回true
     */
    @Override
    public boolean isEnabled() {
        return !wifiConnected;
    }
}
