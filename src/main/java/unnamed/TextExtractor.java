/*
 * Returns the text after a decoded start marker, up to a decoded end marker, or null when the
 * start marker is absent.
 */
package unnamed;

public class TextExtractor {

    public static String extractBetweenMarkers(String event) {
        int startTagIndex = event.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startTagIndex != -1) {
            // The content begins six characters after the start marker's index.
            int startIndex = startTagIndex + 6;
            int endTagIndex = event.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endTagIndex != -1) {
                if (startIndex < endTagIndex) {
                    return event.substring(startIndex, endTagIndex);
                }
                // Fallback: start found at 4 gives content from 10; if the first end marker is at
                // 2, a last one at 25 returns 10 to 25, and otherwise the rest is returned.
                int lastEndTagIndex = event.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lastEndTagIndex != -1 && startIndex < lastEndTagIndex) {
                    return event.substring(startIndex, lastEndTagIndex);
                }
            }
            return event.substring(startIndex);
        }
        return null;
    }
}
