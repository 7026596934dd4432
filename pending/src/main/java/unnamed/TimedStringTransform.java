/*
 * Passes the input to StringCodec.convert and returns its result unchanged. It times the call and
 * prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

public class TimedStringTransform {
    public static String transform(String input) {
        long startTime = System.currentTimeMillis();
        String result = StringCodec.convert(input);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
