/*
 * Result wrapper whose payload is a KeyValue; each constructor passes its arguments straight to
 * ResultWrapper.
 */
package unnamed;

public class AdPriorityList extends ResultWrapper<KeyValue> {

    public final static int DEFAULT_PRIORITY = 0;

    public AdPriorityList() {
        super();
    }

    public AdPriorityList(int code) {
        super(code);
    }

    public AdPriorityList(int code, KeyValue data) {
        super(code, data);
    }
}
