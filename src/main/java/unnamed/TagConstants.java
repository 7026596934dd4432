/*
 * One shared string constant, decoded when the interface initializes.
 */
package unnamed;

public interface TagConstants {
    String constantValue = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
