/*
 * Groups one shared text constant, which is computed once when the nested Defaults interface is
 * initialized.
 */
package unnamed;

public interface Strings {

    interface Defaults {
        String DEFAULT_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
