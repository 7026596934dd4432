package unnamed;

/** The clock the file logs are dated by (the device's). */
public final class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long now() {
        return currentTimeMillis();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
