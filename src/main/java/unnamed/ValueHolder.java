/*
 * Immutable ContentInfo2 holding one string: the constructor stores it in a final field, and
 * getValue returns it, printing the elapsed time only past a fixed threshold.
 */
package unnamed;

public class ValueHolder implements ContentInfo2 {
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        long myStartTime = System.currentTimeMillis();

        String rt = value;
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732398L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rt;
    }
}
