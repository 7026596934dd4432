package unnamed;

/** Counts clicks on the main page's bottom tabs, per tab. */
public final class TabClickTracker {

    private static final java.util.Map<Integer, Integer> CLICKS = new java.util.HashMap<>();

    private TabClickTracker() {
    }

    public static synchronized void onTabClick(int position) {
        Integer count = CLICKS.get(position);
        CLICKS.put(position, count == null ? 1 : count + 1);
    }

    public static synchronized int getClickCount(int position) {
        Integer count = CLICKS.get(position);
        return count == null ? 0 : count;
    }
}
