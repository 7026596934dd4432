/*
 * Orders two doubles larger-first: compare2 returns -1 when value is greater than other and 1 in
 * every other case.
 */
package unnamed;

public class DoubleComparator {
    public int compare2(double value, double other) {
        long currentTimeMillis = System.currentTimeMillis();
        int result = 1;
        // Equal inputs give 1, never 0; for example compare2(2.0, 2.0) returns 1, while
        // compare2(3.0, 2.0) returns -1.
        if (value == other) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732408L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        if (value > other) {
            result = -1;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732408L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
