/*
 * Shared numeric codes 1090, 1090 and 1080 plus one string key.
 */
package unnamed;

public interface ErrorCodes2 {
    int CODE_PRIMARY = 1090;
    int CODE_SECONDARY = 1090;
    int CODE_TERTIARY = 1080;
    String KEY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
