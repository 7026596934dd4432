/*
 * Adds logging to the PlatformAdLoader flow. reportState writes one formatted line naming this
 * class, the session, the unit type and the ad source. startLoad runs the inherited load first and
 * then logs the source name. For the source label, reportState falls back to the platform field
 * when adSourceName is blank or equals a decoded comparison string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class AdReportTask extends PlatformAdLoader {
    /**
     * Every argument goes straight to PlatformAdLoader; this class keeps no state of its own.
     */
    public AdReportTask(
            Context context,
            BaseAdLoader2 adRequest2,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener6 adListener2,
            AdViewState adViewState,
            String positionName) {
        super(context, adRequest2, configItem, adListener2, adViewState, positionName);
    }

    @Override
    public void reportState(String state) {
        long startTime = System.currentTimeMillis();
        String sourceName = adSourceName;
        String tempSource;
        // Picks the label: a null or empty adSourceName, or one equal to the decoded string, gives
        // way to adPlatform. For example, a null source with adPlatform set to "X" reports "X".
        if (TextUtils.isEmpty(sourceName) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            tempSource = adPlatform;
        } else {
            tempSource = sourceName;
        }
        // Locale.CHINA fixes the formatting locale, so the output does not follow the device
        // locale.
        String tag = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), AdReportTask.class.getSimpleName(), sessionId, getUnitType(), tempSource);
        Logger3.print(SIGN, tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732565L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // The inherited load runs first, so the log line below shows adSourceName as it stands
        // after super.startLoad.
        super.startLoad();
        Logger3.D(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732565L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
