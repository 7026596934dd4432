/*
 * Creates a new ChainedAdFilter with a null argument on each call and returns it typed as
 * DataFilter, timing the call.
 */
package unnamed;

public class AdRecordFactory {

    public DataFilter newAdRecord() {
        long startTime = System.currentTimeMillis();
        ChainedAdFilter filter = new ChainedAdFilter(null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
