package unnamed;

/** Argument checks of the logger classes. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
