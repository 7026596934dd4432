package unnamed;

/**
 * The backend hosts of the BaseApi clients and their URLs. Every service host is the backend prefix of the current
 * mode (DeviceInfoBuilder.getPrefixByMode); a URL is host + function name + path.
 */
public final class TacticsController {

    private TacticsController() {
    }

    public static String generateUrl(String host, String funName, String path) {
        return host + funName + path;
    }

    public static String getLocalNum() {
        return DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug());
    }

    public static String getOperatorName() {
        return getLocalNum();
    }

    public static String getGetAd() {
        return getLocalNum();
    }

    public static String getModelCode() {
        return getLocalNum();
    }
}
