/*
 * Forwards every ApiContracts call to the shared TimedTokenStore singleton and keeps no state of
 * its own. Each method looks up the store with getInstance() on every call, so all instances of
 * this class see the same token data. Queries return the store's answer unchanged. The two request
 * methods pass the caller's callback straight through, so any result is delivered by the store,
 * not by this class. Each method also times its own body and prints the elapsed milliseconds when
 * they exceed a fixed limit.
 */
package unnamed;

public class AdServiceProxy extends ApplicationHolder implements ApiContracts {
    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        boolean hasTokenResult = TimedTokenStore.getInstance().hasToken();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732678L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasTokenResult;
    }

    @Override
    public long getExpireTime() {
        // Returns the store's remaining seconds unchanged.
        long startTime = System.currentTimeMillis();
        long expireTimeResult = TimedTokenStore.getInstance().getRemainingSeconds();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732678L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTimeResult;
    }

    @Override
    public void requestData(String tokenValue, ApiContracts.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        TimedTokenStore.getInstance().refreshTimestamp(tokenValue, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732678L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestDataWithParam(String deviceId, String pkgName, ApiContracts.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        TimedTokenStore.getInstance().refreshTimestampWithParam(deviceId, pkgName, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732678L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String sourceNameResult = TimedTokenStore.getInstance().getStoredToken();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732678L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceNameResult;
    }
}
