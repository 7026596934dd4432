/*
 * Abstract base whose subclasses request an ad from a context, a channel and update info.
 */
package unnamed;

import android.content.Context;

public abstract class AdRequester {

    public abstract void requestAd(Context context, String channel, UpdateInfo appInfo);
}
