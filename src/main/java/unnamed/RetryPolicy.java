package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * Retry policy of the app's Volley requests: initial timeout (ms), retry count and backoff multiplier.
 */
public class RetryPolicy extends DefaultRetryPolicy {

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
