package unnamed;

public interface StringMatcher {

    /**
     * Check matches
     *
     * @param data Target data to check
     * @return Whether the string is matched
     */
    boolean matches(String data);
}
