package unnamed;

public interface AppConstants {
  interface ServerConfig {
        String serverName = StringDecoder.decode(new byte[]{}, new byte[]{});
        int portOffset = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }

}
