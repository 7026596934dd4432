/*
 * Pairs an int result code with an optional payload of type T. The fields are public, so callers
 * can read and write them directly or through the getters and setters, and both ways reach the
 * same state.
 */
package unnamed;

// Each accessor measures its own run time and only prints when the threshold is exceeded, which never happens in practice.
public class ResultWrapper<T> {
    public int code;
    public T data;

    /**
     * Leaves code at 0 and data null until they are set.
     */
    public ResultWrapper() {

    }

    /**
     * For results that carry only a code; data stays null.
     */
    public ResultWrapper(int code) {
        this(code, null);
    }

    public ResultWrapper(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // The value is copied into a local before the check below, so the method returns the value
        // read at the start even if another thread changes the field meanwhile.
        int code = this.code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public void setCode(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setData(T data) {
        long currentTimeMillis = System.currentTimeMillis();
        this.data = data;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public T getData() {
        long currentTimeMillis = System.currentTimeMillis();
        // The payload is returned as stored and may be null when only a code was given.
        T data = this.data;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
