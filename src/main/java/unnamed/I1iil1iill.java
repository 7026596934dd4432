package unnamed;

/** Cache settings: the suffix of the cache key and how long an entry stays valid. */
public interface I1iil1iill {
    String getKeySuffix();

    long getExpiryMillis();
}
