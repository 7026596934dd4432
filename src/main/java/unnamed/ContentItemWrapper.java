/*
 * Adapts a BaiduContentItem to both the list adapter's MultiItemEntity and ContentInfo, forwarding
 * each ContentInfo getter and the click and impression events to the wrapped item. Its own logic
 * is getItemType, which sorts the item's CPU data into one of three layout constants so a
 * multi-type adapter can pick a row layout. onClick also reports the click to SensorsData after
 * the item has handled it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * ContentItem的包装类，实现MultiItemEntity接口
 */
public class ContentItemWrapper implements MultiItemEntity, ContentInfo {
    /**
     * View type ids returned by getItemType; TYPE_MULTI_IMAGE is also the fallback.
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Fixed at construction; every delegate reads it, so it must be non-null.
     */
    private final BaiduContentItem item;

    public ContentItemWrapper(BaiduContentItem item) {
        this.item = item;
    }

    @Override
    public List<String> getTags() {
        return item.getTags();
    }

    @Override
    public String getAppPackageName() {
        return item.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return item.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return item.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return item.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return item.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return item.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return item.getCommentCount();
    }

    @Override
    public int getItemType() {
        // 根据内容类型返回对应的itemType
        IBasicCPUData cpuData = item.getCpuData();
        // The type string is compared with two decoded values to detect video.
        String type = cpuData.getType();
        List<String> images = cpuData.getImageUrls();
        List<String> thumbnails = cpuData.getSmallImageUrls();
        // Video is checked first, so it wins even with three images. It applies when the type
        // equals the first decoded value, or equals the second and the video URL is non-empty.
        if(type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))&&!TextUtils.isEmpty(cpuData.getVUrl()))){
            return TYPE_VIDEO;
        }else if(thumbnails != null&&thumbnails.size()>=3 || images != null&&images.size()>=3){
            return TYPE_MULTI_IMAGE;
        } else if(thumbnails != null&&thumbnails.size()==1 || images != null&&images.size()==1){
            return TYPE_SINGLE_IMAGE;
        }
        // Other cases fall through here, such as exactly two images or both lists null or empty.
        return TYPE_MULTI_IMAGE;
    }

    @Override
    public String getLabel() {
        return item.getLabel();
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public ContentType getType() {
        return item.getType();
    }

    @Override
    public String getUpdateTime() {
        return item.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return item.getVideoDuration();
    }

    /**
     * Exposes the wrapped item for data that ContentInfo does not cover.
     */
    public BaiduContentItem getItem() {
        return item;
    }

    @Override
    public boolean isInteractive() {
        return item.isInteractive();
    }

    @Override
    public String getDescription() {
        return item.getDescription();
    }

    @Override
    public int getImageCount() {
        return item.getImageCount();
    }

    @Override
    public long getExpireTime() {
        return item.getExpireTime();
    }

    @Override
    public List<String> getImageUrls() {
        return item.getImageUrls();
    }

    @Override
    public String getIconUrl() {
        return item.getIconUrl();
    }

    @Override
    public String getSource() {
        return item.getSource();
    }

    @Override
    public String getContentId() {
        return item.getContentId();
    }

    @Override
    public InfoType getInfoType() {
        return item.getInfoType();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The item handles the click first, and the view click is then reported to SensorsData.
        item.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        item.onImpression(view);
    }
}
