/*
 * Stores a string value and an int code, stamped with an expiry time 24 hours after construction.
 */
package unnamed;

public class ValueData {

    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String v, int p) {
        this.value = v;
        this.code = p;
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, which is 24 hours. It is computed in int arithmetic
        // without overflow and then added to the current time.
        this.expiresAt = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
    }

    @Override
    public String toString() {
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiresAt + '}';
    }
}
