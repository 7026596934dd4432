/*
 * Mutable holder for one ad view's state: show, click, close, load and ready flags, a label, tag
 * and index, the hosting ViewGroup, a ViewFactory, a sizes array and a JSONObject that collects
 * reporting data. The JSON grows through mergeJson, recordCount and putTrueFlag. getJson reads it
 * back, getPayload returns it as text, and clearJson drops it. No method is synchronized, so one
 * instance shared across threads gets no locking from this class.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewState {
    private String tag;
    private String label;
    private int index;
    /**
     * shown and clicked start false explicitly; closed, ready and loaded also start false as Java
     * field defaults.
     */
    private boolean shown = false;
    private boolean clicked = false;
    private boolean closed;
    private ViewGroup container;
    private ViewFactory listener;
    /**
     * Reporting payload. It stays null until the first mergeJson, recordCount or putTrueFlag, and
     * clearJson sets it back to null.
     */
    private JSONObject json;
    private boolean ready;
    /**
     * setSizes stores the caller's array reference and getSizes hands back that same array, so a
     * change made through either side shows in both.
     */
    private int[] sizes;
    private boolean loaded;

    /**
     * When no payload is held, the argument object itself becomes the payload, not a copy. Later
     * putTrueFlag or recordCount calls therefore write into the caller's object. Otherwise both
     * objects go to EventTracker.mergeJson, with the held payload as the first argument.
     */
    public void mergeJson(JSONObject toMerge) {
        long startTime = System.currentTimeMillis();
        JSONObject current = json;
        // Passing null while nothing is held leaves the payload null, so getPayload still returns
        // null afterwards.
        if (current == null) {
            json = toMerge;
        } else {
            EventTracker.mergeJson(current, toMerge);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets one flag key, decoded by StringDecoder, to true. The payload is created on demand, so
     * the flag can be set even before any merge has happened.
     */
    public void putTrueFlag() {
        long startTime = System.currentTimeMillis();
        // Without this lazy creation, the put below would throw a NullPointerException on a fresh
        // or cleared state.
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After this call, the next mergeJson adopts its argument as the new payload instead of
     * merging, and putTrueFlag starts from an empty object.
     */
    public void clearJson() {
        long startTime = System.currentTimeMillis();
        json = null;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each timed accessor reads or writes one field between two System.currentTimeMillis calls.
     * The value captured before the timing check is what gets returned.
     */
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String temp = label;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean temp = loaded;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int temp = index;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setIndex(int index) {
        long startTime = System.currentTimeMillis();
        this.index = index;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isShown() {
        long startTime = System.currentTimeMillis();
        boolean temp = shown;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setLoaded(boolean loaded) {
        long startTime = System.currentTimeMillis();
        this.loaded = loaded;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShown(boolean shown) {
        long startTime = System.currentTimeMillis();
        this.shown = shown;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isClicked() {
        long startTime = System.currentTimeMillis();
        boolean temp = clicked;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setClicked(boolean clicked) {
        long startTime = System.currentTimeMillis();
        this.clicked = clicked;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String temp = tag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        boolean temp = closed;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setClosed(boolean closed) {
        long startTime = System.currentTimeMillis();
        this.closed = closed;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup temp = container;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        this.container = container;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewFactory getListener() {
        long startTime = System.currentTimeMillis();
        ViewFactory temp = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setListener(ViewFactory listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 展示前不查缓存池（界面要求直接请求时设） */
    private boolean skipCacheCheck;

    /**
     * Plain getter and setter without the timing wrapper the other accessors use; the flag
     * defaults to false.
     */
    public boolean isSkipCacheCheck() {
        return skipCacheCheck;
    }

    public void setSkipCacheCheck(boolean skipCacheCheck) {
        this.skipCacheCheck = skipCacheCheck;
    }

    /** 记录一个计数到上报 JSON（自动策略节点记下取到的广告数） */
    public void recordCount(String key, int count) {
        // Builds a one-entry object and passes it through mergeJson, so the count follows the same
        // rules. For example, recordCount("ads", 3) on a fresh state makes the payload {"ads":3},
        // and getPayload returns that text.
        JSONObject json = new JSONObject();
        try {
            // A null key is stored under the empty-string key instead, since JSONObject.put does
            // not accept a null name.
            json.put(key == null ? "" : key, count);
        } catch (org.json.JSONException e) {
            // On a JSONException nothing is merged and the existing payload is left unchanged.
            return;
        }
        mergeJson(json);
    }

    /** 上报用：当前 JSON 的文本 */
    public String getPayload() {
        // When no payload exists, callers get null rather than "{}". An empty but present
        // JSONObject still yields "{}".
        JSONObject json = getJson();
        return json != null ? json.toString() : null;
    }

    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        JSONObject temp = json;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean temp = ready;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setReady(boolean ready) {
        long startTime = System.currentTimeMillis();
        this.ready = ready;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference itself, which may be null if setSizes was never called.
     */
    public int[] getSizes() {
        long startTime = System.currentTimeMillis();
        int[] temp = sizes;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public void setSizes(int[] sizes) {
        long startTime = System.currentTimeMillis();
        this.sizes = sizes;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
