/*
 * Holds one mutable pair of strings, a key and a value, read and replaced through plain getters
 * and setters; each accessor also times its own body with the wall clock and prints only when the
 * elapsed milliseconds exceed a fixed bound.
 */
package unnamed;

public class KeyValue {
    /**
     * Both fields start as empty strings, but the only constructor overwrites them with its
     * arguments, so a null passed in is stored as is and later returned by the getters.
     */
    private String key = "";
    private String value = "";

    public KeyValue(String k, String v) {
        key = k;
        value = v;
    }

    public String getKey() {
        long methodStart = System.currentTimeMillis();
        // The getter returns the stored reference itself; strings are immutable, so a caller
        // cannot change the pair through it.
        String r = key;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732638L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void setKey(String key) {
        long methodStart = System.currentTimeMillis();
        this.key = key;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732638L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setValue(String value) {
        long methodStart = System.currentTimeMillis();
        this.value = value;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732638L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        long methodStart = System.currentTimeMillis();
        String r = value;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732638L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
