package unnamed;

public interface Strings {

    interface Defaults {
        String DEFAULT_TEXT = StringCipher.decode(new byte[]{}, new byte[]{});
    }
}
