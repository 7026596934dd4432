/*
 * Holds one shared string constant, decoded when the interface initializes.
 */
package unnamed;

/**
 * @description:所有的变量
 */
public interface Constants {
    String decodedText = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
