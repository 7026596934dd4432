package unnamed;

import java.util.List;

/**
 * The extended result of the config/login call: what ResponseParser.parseExtendedConfig fills on top of AdConfig,
 * plus the notice texts and account that PolicyManager and ConfigManager read from it.
 */
public class AdInfo3 extends AdConfig {
    public boolean closeable;
    public String adTitle;
    public String summary;
    public String adId;
    public String description;
    public boolean showTimer;
    public boolean clickable;
    public Long expireTime2;
    public boolean skipEnabled;
    public String landingUrl;
    public String imageUrl;
    public List<String> imageUrls;
    public String appName;
    public String appIconUrl;
    public String noticeTitle;
    public String noticeContent;
    public String name;
    public String type;
    public String source;
    public AccountInfo accountInfo;
}
