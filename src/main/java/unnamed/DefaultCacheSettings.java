/*
 * Supplies cache settings, taking the expiry time from AppConstants8.unsetId.
 */
package unnamed;

public class DefaultCacheSettings implements I1iil1iill{
    @Override
    public String getKeySuffix() {
        return "";
    }

    @Override
    public long getExpiryMillis() {
        return AppConstants8.unsetId;
    }
}
