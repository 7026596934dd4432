/*
 * Nests one constant, Keys.KEY, computed once when Keys is first initialized.
 */
package unnamed;

/**
 * 字符串常量
 */
public interface StringKeys {
    interface Keys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
