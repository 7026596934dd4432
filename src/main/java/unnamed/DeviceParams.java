/*
 * Immutable pair of ticket and device id, which toMap turns into the common request parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public final class DeviceParams implements ParamsProvider {
    /**
     * token或ticket
     */
    public final String ticket;
    /**
     * 设备id
     */
    public final String deviceId;

    public DeviceParams(String ticket, String deviceId) {
        this.ticket = ticket;
        this.deviceId = deviceId;
    }

    /**
     * 获取默认公共参数
     *
     * @return 公共参数
     */
    public Map<String, String> toMap() {
        // A new map is built on every call, so callers can modify it freely; the platform entry is
        // always android.
        Map<String, String> map = new HashMap<>();
        map.put("", ticket);
        map.put("device_id", deviceId);
        map.put("device_platform", "android");
        return map;
    }
}
