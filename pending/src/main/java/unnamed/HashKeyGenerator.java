package unnamed;

public class HashKeyGenerator implements CacheConfig {

    @Override
    public String hash(String input) {
        return String.valueOf(input.hashCode());
    }
}
