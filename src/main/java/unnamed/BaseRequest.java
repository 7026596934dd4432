package unnamed;

import android.content.Context;

/**
 * Base of the app's API clients: holds the application context and names the service a client talks to. A client
 * names its service by overriding one of getServicePath / getApiPath / getServiceName; the backend's address comes
 * from DeviceInfoBuilder.getPrefixByMode.
 */
public abstract class BaseRequest {

    public Context context;

    public BaseRequest() {
        this(AppHelper.getApplication());
    }

    public BaseRequest(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getLogPathSuffix() {
        return context;
    }

    public String getServicePath() {
        return "";
    }

    public String getApiPath() {
        return getServicePath();
    }

    public String getServiceName() {
        return getApiPath();
    }

    public String getHost() {
        return getServiceName();
    }

    public String getSignSecret() {
        return getHost();
    }

    public String getVersion() {
        return getHost();
    }

    public String logQuerySuffix() {
        return getHost();
    }

    public String getBaseUrl() {
        return DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + getHost();
    }

    public String getTag() {
        return getClass().getSimpleName();
    }
}
