/*
 * Builds Baidu content request objects from three inputs fixed at construction: a CpuSettings, a
 * ContentConfig and a channel id given as text. buildAdRequest and buildWebAdRequestParam both
 * take the user id from ComponentManager's user provider and the dark-mode flag, city and
 * sub-channel from the settings. The list request also maps the text size and reacts to two
 * channel ids, while the web parameters do not. The other getters pass settings values through
 * under their own names, so callers should go by what each one reads, not by its name.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容聚合请求参数构造
 */
public final class CpuAdRequestFactory {

    /**
     * Stored as given; every builder and getter reads from this same object.
     */
    private final CpuSettings contentSettings;
    private final ContentConfig contentConfig;
    /**
     * Kept as text and parsed again on each getChannelId call.
     */
    private final String channelIdText;

    public CpuAdRequestFactory(@NonNull CpuSettings setting,
                                  @NonNull ContentConfig config,
                                  @NonNull String channelId) {
        contentSettings = setting;
        contentConfig = config;
        channelIdText = channelId;
    }

    /**
     * Returns the settings' isAutoScroll value, the same flag both builders pass as the
     * landing-page dark mode.
     */
    public boolean isDarkMode() {
        long startTime = System.currentTimeMillis();
        boolean dark = contentSettings.isAutoScroll();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dark;
    }

    public CPUAdRequest buildAdRequest() {
        long startTime = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // The user id is fetched when the request is built, not when the factory is constructed.
        builder.setCustomUserId(ComponentManager.getInstance().getUserProvider().getUserId());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(contentSettings.isAutoScroll());
        int channelId = getChannelId();
        // Only channel 1080 gets a city, taken from the settings' getContent value; other channels
        // send none.
        if (channelId == 1080) {
            builder.setCityIfLocalChannel(contentSettings.getContent());
        }

        // The channel id parsed above is reused here. Text that cannot be parsed yields 1090, so
        // it also selects list scene 19.
        if (channelId == 1090) {
            builder.setListScene(19);
        }

        // TextUtils.isEmpty covers both null and empty, and either leaves the sub-channel unset.
        if (!TextUtils.isEmpty(contentSettings.getTitle())) {
            builder.setSubChannelId(contentSettings.getTitle());
        }

        CPUAdRequest request = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public ContentConfig getContentConfig(){
        long startTime = System.currentTimeMillis();
        ContentConfig config = contentConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public CPUWebAdRequestParam buildWebAdRequestParam() {
        long startTime = System.currentTimeMillis();
        String userId = ComponentManager.getInstance().getUserProvider().getUserId();
        boolean dark = contentSettings.isAutoScroll();
        String cityName = contentSettings.getContent();
        // Unlike buildAdRequest, this always uses the regular font size and always sets the city,
        // whatever the channel id.
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(dark)
                .setCityIfLocalChannel(cityName);

        if (!TextUtils.isEmpty(contentSettings.getTitle())) {
            builder.setSubChannelId(contentSettings.getTitle());
        }

        CPUWebAdRequestParam param = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    /**
     * Returns the settings' page size value unchanged.
     */
    public int getPageType() {
        long startTime = System.currentTimeMillis();
        int pageSize = contentSettings.getPageSize();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageSize;
    }

    public CpuLpFontSize getFontSize() {
        long startTime = System.currentTimeMillis();
        CpuLpFontSize size;
        // Only SMALL and LARGE map across, and every other constant becomes REGULAR. Switching on
        // a null enum throws NullPointerException, so getTextSize must not return null.
        switch (contentSettings.getTextSize()) {
            case SMALL:
                size = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                size = CpuLpFontSize.LARGE;
                break;
            default:
                size = CpuLpFontSize.REGULAR;
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    /**
     * Returns the ContentListener the settings hold through getCallback.
     */
    public ContentListener getThemeConfig() {
        long startTime = System.currentTimeMillis();
        ContentListener style = contentSettings.getCallback();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    /**
     * Reads sourceId straight off the config field, so a null there comes back as null.
     */
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        String sourceId = contentConfig.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        int channelId;
        // Integer.parseInt throws for null, empty or non-numeric text and for values outside int
        // range, and any such failure returns 1090. For example, "1080" gives 1080 and "abc" gives
        // 1090.
        try {
            channelId = Integer.parseInt(channelIdText);
        } catch (Exception parseError) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737777L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }

    /**
     * Returns the settings' cache size value unchanged.
     */
    public int getLayoutType() {
        long startTime = System.currentTimeMillis();
        int cacheSize = contentSettings.getCacheSize();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheSize;
    }
}
