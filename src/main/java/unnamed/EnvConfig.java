package unnamed;

/** The analytics server environment: the default one, or the test one in debug mode. */
public final class EnvConfig {

    private static final String TEST_ENV = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EnvConfig() {
    }

    public static String getEnvironment(boolean debug) {
        return debug ? TEST_ENV : AppConfig.DEFAULT_ENV;
    }
}
