package unnamed;

/** The listener PendingNavigator keeps for the page it opens later (handed out once by getPendingListener). */
public interface PendingListener {
}
