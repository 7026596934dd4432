/*
 * Wraps one Baidu IBasicCPUData record as a ContentInfo, so Baidu feed items can be handled like
 * other content. Most getters pass a field of the wrapped record straight through. A few derive
 * their value: the info type is matched from the record's type string, and the description, source
 * and expire time are computed. Click and impression callbacks send tracking events that carry the
 * ContentConfig stored by setConfig; until setConfig is called, those events carry null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * 百度内容Item
 */
public final class BaiduContentItem implements ContentInfo {

    /**
     * Fixed at construction; every getter reads from this record, so the item changes only if the
     * SDK object itself changes.
     */
    private final IBasicCPUData cpuData;
    /**
     * Read only by onClick and onImpression.
     */
    private ContentConfig config;

    public BaiduContentItem(@NonNull IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    @Override
    public String getLabel() {
        return cpuData.getLabel();
    }

    @Override
    public InfoType getInfoType() {
        String type = cpuData.getType();
        InfoType infoType;
        // The type is compared, ignoring case, against decoded constants in a fixed order, and the
        // first match wins. A null type matches none of them, since equalsIgnoreCase(null) is
        // false, and so it falls through to UNKNOWN.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.Ad;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.INFO;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.IMAGE;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.VIDEO;
        } else {
            infoType = InfoType.UNKNOWN;
        }
        return infoType;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getTitle() {
        return cpuData.getTitle();
    }

    @Override
    public String getAuthor() {
        return cpuData.getAuthor();
    }

    @Override
    public String getDescription() {
        String text = cpuData.getBrandName();
        // The fallback text is used only when the brand name is null or empty and the item is an
        // ad. getInfoType is worked out again on each call.
        if (TextUtils.isEmpty(text) && getInfoType() == InfoType.Ad) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return text;
    }

    @Override
    public String getSource() {
        // The decoded prefix is joined to the image value as a string, so a null image gives the
        // text "null" after the prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
    }

    @Override
    public String getUpdateTime() {
        return cpuData.getUpdateTime();
    }

    @Override
    public List<String> getImageUrls() {
        return cpuData.getSmallImageUrls();
    }

    @Override
    public List<String> getTags() {
        return cpuData.getImageUrls();
    }

    @Override
    public int getImageCount() {
        return cpuData.getPlayCounts();
    }

    @Override
    public String getIconUrl() {
        return cpuData.getThumbUrl();
    }

    @Override
    public int getVideoDuration() {
        return cpuData.getDuration();
    }

    @Override
    public int getCommentCount() {
        return cpuData.getCommentCounts();
    }

    @Override
    public long getExpireTime() {
        // The score is scaled by one million and rounded to the nearest long, so a score of 0.25
        // becomes 250000.
        return Math.round(cpuData.getScore() * 1E06);
    }

    @Override
    public boolean isInteractive() {
        return cpuData.isNeedDownloadApp();
    }

    @Override
    public String getContentId() {
        return cpuData.getHotWord();
    }

    public IBasicCPUData getCpuData() {
        return cpuData;
    }

    @Override
    public String getAppPrivacyUrl() {
        return cpuData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPermissionUrl() {
        return cpuData.getAppPermissionUrl();
    }

    @Override
    public String getAppVersion() {
        return cpuData.getAppVersion();
    }

    @Override
    public String getAppPublisher() {
        return cpuData.getAppPublisher();
    }

    @Override
    public String getAppPackageName() {
        return cpuData.getAppPackageName();
    }

    public void setConfig(ContentConfig config) {
        this.config = config;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The event goes out first, then the config is handed on, and the Sensors click tracking
        // runs last.
        EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
        ActivityLifecycleTracker2.setContentConfig(config);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        // Unlike onClick, an impression only sends the event and does not hand the config on.
        EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();
    }
}
