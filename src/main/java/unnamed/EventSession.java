package unnamed;

/**
 * 事件会话：进程内共用一个会话值，随每条短剧探针事件上报
 */
public class EventSession {

    private static final EventSession INSTANCE = new EventSession();

    private final String sessionValue = String.valueOf(System.currentTimeMillis());

    public static EventSession getInstance() {
        return INSTANCE;
    }

    public String getSessionValue() {
        return sessionValue;
    }
}
