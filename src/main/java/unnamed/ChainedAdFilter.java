/*
 * Decides whether a keyed JSON value should be stored, using a keyword list from the
 * DeviceInfoProvider service and three specially named keys. It defers to the next filter when no
 * rule matches. Keys outside the special three match when they appear in the keyword list, and
 * each special key has its own rule.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告过滤类，按键名和配置判断是否命中，未命中时交由下一个过滤器处理。
 */
public class ChainedAdFilter implements DataFilter {
    /**
     * May be null, in which case an unmatched key yields false.
     */
    private final DataFilter delegate;

    public ChainedAdFilter(DataFilter next) {
        this.delegate = next;
    }

    @Override
    public boolean shouldStore(String key, JSONObject value) {
        long _sdkLatencyStart = System.currentTimeMillis();
        List<String> cachedKeywords = ServiceLocator.getInstance(DeviceInfoProvider.class).getKeywords();
        // optInt returns 0 when the field is absent, so a missing flag counts as zero here;
        // likewise, a missing status field below counts as non-200.
        int flagValue = value.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flagIsZero = flagValue == 0;
        // A null or empty keyword list never matches, so then only the second special key's
        // zero-flag rule or the delegate can return true.
        boolean keywordsMatch = cachedKeywords != null && cachedKeywords.size() > 0 && cachedKeywords.contains(key);
        boolean matchedWithNon200 = false;
        if (keywordsMatch && value.optInt(StringDecoder.decode(
                new byte[]{}, new byte[]{})) != 200) {
            matchedWithNon200 = true;
        }

        boolean isFirstKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        boolean isSecondKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        boolean isThirdKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
        // Example: with keywords [k], a key k that is none of the special keys returns true
        // without asking the delegate; the second special key returns true whenever the flag is
        // zero, even if it is not a keyword.
        if (!isSecondKey && !isThirdKey && !isFirstKey) {
            if (keywordsMatch) {
                long _endTime = System.currentTimeMillis();
                long _elapsed = _endTime - _sdkLatencyStart;
                if (_elapsed > 1706065732796L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if ((isSecondKey && flagIsZero) || (isThirdKey && matchedWithNon200) || (isFirstKey && keywordsMatch)) {
            long _endTime = System.currentTimeMillis();
            long _elapsed = _endTime - _sdkLatencyStart;
            if (_elapsed > 1706065732796L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 未命中时交由下一个过滤器判断
        boolean _fallbackResult = false;
        if (delegate != null && delegate.shouldStore(key, value)) {
            _fallbackResult = true;
        }
        long _endTime = System.currentTimeMillis();
        long _elapsed = _endTime - _sdkLatencyStart;
        if (_elapsed > 1706065732796L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _fallbackResult;
    }
}
