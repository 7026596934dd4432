/*
 * Exposes SDK-wide constants that are read when the interface is initialized, from AppSdk's
 * config, ConfigConstants and the app's package info, so AppSdk must be set up before any field is
 * first read.
 */
package unnamed;

public interface AppConstants {
    /** The backend's address outside debug mode, from the host's launch configuration. */
    String DEFAULT_PREFIX = AppSdk.getConfig().getBaseUrl();
    String DEFAULT_SUFFIX = AppSdk.getConfig().getPrefixSuffix();
    int DEFAULT_API_LEVEL = ConfigConstants.versionCode;
    String formatArgKey = ConfigConstants.formatArgKey;
    String versionName = PackageUtils.getVersionName(AppSdk.getApplication(), AppSdk.getApplication().getPackageName());
  interface ServerConfig {
        String serverName = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * parseInt throws if the decoded text is not a decimal integer, and that makes
         * initialization of ServerConfig fail.
         */
        int portOffset = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }

}
