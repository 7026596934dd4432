/*
 * Four shared string constants, each produced by StringDecoder.decode when the interface is first
 * initialized; interface fields are implicitly public, static and final.
 */
package unnamed;

public interface KeyConstants {
    String keyOne = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keyTwo = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keyThree = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keyFour = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
