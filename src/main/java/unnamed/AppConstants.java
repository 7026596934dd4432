package unnamed;

public interface AppConstants {
    String DEFAULT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String DEFAULT_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    int DEFAULT_API_LEVEL = ConfigConstants.DEFAULT_SETTING;

  interface ServerConfig {
        String serverName = StringDecoder.decode(new byte[]{}, new byte[]{});
        int portOffset = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }

}
