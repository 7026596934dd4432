package unnamed;

/** Blank and contains checks on strings that may be null. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean containsText(CharSequence text, CharSequence part) {
        return text != null && part != null && text.toString().contains(part);
    }
}
