package unnamed;

/**
 * Holds two decoded path segment constants, set once when Keys first loads.
 */
public class CacheStrings {
    public interface Keys {
        String cacheDirSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
        String diskCacheSegment = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
