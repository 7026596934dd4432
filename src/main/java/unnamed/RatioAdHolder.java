/*
 * Image renderer that sizes its RatioLayout container to the inherited ratio before drawing.
 */
package unnamed;

import android.view.ViewGroup;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * 图片 广告 视图
 */
public class RatioAdHolder extends ImageRenderer {
    public RatioAdHolder(RatioLayout container) {
        super(container);
    }

    @Override
    public void onDataReceived(BaseAdView<?> adView) {
        long startTime = System.currentTimeMillis();
        // Applies a positive ratio before super draws; a zero or negative ratio leaves the
        // layout's current ratio unchanged.
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }
        super.onDataReceived(adView);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732687L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
