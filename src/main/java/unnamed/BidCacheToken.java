package unnamed;

/**
 * Marker argument of BidRecordCache's second constructor (the cache is otherwise reached through getInstance()).
 */
public final class BidCacheToken {
}
