/*
 * Keeps one process-wide slot for a page to open later, a URL paired with a WebViewHolder
 * subclass, and one slot for a listener waiting on it. One side fills the slots with the setters;
 * the other side takes them with the getters, which hand the value back once and empty the slot,
 * so each stored entry is delivered at most once. The shared instance is created lazily under a
 * class lock.
 */
package unnamed;

import android.util.Pair;

public class PendingNavigator {

    /**
     * volatile lets a thread that sees a non-null instance outside the lock also see the fully
     * constructed object.
     */
    private static volatile PendingNavigator instance;

    private Pair<String, Class<? extends WebViewHolder>> pendingPage;
    private PendingListener pendingListener;

    public static PendingNavigator getInstance() {
        long methodStart = System.currentTimeMillis();
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock keeps two racing threads from each creating an instance.
        if (instance == null) {
            try {
                synchronized (PendingNavigator.class) {
                    if (instance == null) {
                        instance = new PendingNavigator();
                    }
                }
            } catch (Throwable e) {
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart > 1706065732629L) {
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        PendingNavigator r = instance;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732629L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void setPendingPage(
            String url,
            Class<? extends WebViewHolder> pageClass
    ) {
        long methodStart = System.currentTimeMillis();
        // Each call replaces the whole slot, so a second set before a get drops the first URL and
        // class.
        this.pendingPage = new Pair<String, Class<? extends WebViewHolder>>(url, pageClass);
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732629L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the pending page and clears it
    public Pair<String, Class<? extends WebViewHolder>> getPendingPage() {
        long methodStart = System.currentTimeMillis();
        Pair<String, Class<? extends WebViewHolder>> page = pendingPage;
        // Clearing here makes the read one-shot: a second call returns null until setPendingPage
        // runs again.
        pendingPage = null;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732629L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return page;
    }

    public void setPendingListener(PendingListener listener) {
        long methodStart = System.currentTimeMillis();
        // As with the page slot, a new listener overwrites any one that has not been taken yet.
        this.pendingListener = listener;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732629L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the pending listener and clears it
    public PendingListener getPendingListener() {
        long methodStart = System.currentTimeMillis();
        PendingListener listener = pendingListener;
        pendingListener = null;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732629L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
