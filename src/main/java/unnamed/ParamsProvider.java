package unnamed;

import java.util.Map;

/** Common request parameters as a map (DeviceParams: ticket, device id, platform). */
public interface ParamsProvider {
    Map<String, String> toMap();
}
