package unnamed;

/** The content SDK's settings for this app user: the Kuaishou drama channel page is opened for userInfo.userId. */
public class SdkConfig2 {

    private static final SdkConfig2 INSTANCE = new SdkConfig2();

    public final UserInfo userInfo = new UserInfo();

    public static SdkConfig2 getInstance() {
        return INSTANCE;
    }

    public static class UserInfo {
        public long userId;
    }
}
