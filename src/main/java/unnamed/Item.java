/*
 * Holds a mutable count and name pair, filled either by the two-argument constructor or by the
 * setters and read back through the getters. The no-argument constructor leaves count at 0 and
 * name at null until the setters run. toString joins decoded label text with both fields and
 * closes with a quote and a brace. Each accessor wraps its single field access in the same
 * clock-based threshold print.
 */
package unnamed;

public class Item {
    private int count;
    private String name;

    public Item() {
    }

    public Item(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied before the timing check, so the value returned is the one read on
        // entry.
        String result = name;
        long elapsed =  System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732615L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public void setName(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        // No check is made, so null is stored as is and later shows up in getName and toString.
        this.name = name;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732615L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732615L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732615L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fields are concatenated as they are, so a null name prints as the text null. For count 3
        // and name pen the result is first decoded piece, then 3, then second decoded piece, then
        // pen, then the quote and brace.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + "'}";
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732615L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
