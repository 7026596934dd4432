/*
 * A BiddingAdLoader variant that gets a bid token from TTAdSdk for the slot that buildAdSlot
 * describes. It finishes loading by recording a message and then calling completeLoad. Each
 * override times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BiddingTokenAd extends BiddingAdLoader {

    public BiddingTokenAd(
            Context context,
            BaseAdLoader2 adRequest,
            PositionConfigBean.PositionConfigItem   positionConfigItem,
            AdListener6 listener,
            AdViewState adViewState,
            String cacheKey
    ) {
        // Every argument goes unchanged to the superclass; this class keeps no fields of its own.
        super(context, adRequest, positionConfigItem, listener, adViewState, cacheKey);
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The call returns the token directly, so the calling thread waits for it; the extra
        // arguments pass to getBiddingToken as given.
        final String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732031L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        // The message is recorded before completeLoad, so it is in place before any completion
        // work that call starts.
        recordMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
        completeLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732031L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732031L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
