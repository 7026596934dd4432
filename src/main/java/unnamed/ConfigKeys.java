/*
 * Holds three shared string constants, each produced by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface ConfigKeys {

    String msnOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    String msnTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    String msnThree = StringDecoder.decode(new byte[]{}, new byte[]{});
}
