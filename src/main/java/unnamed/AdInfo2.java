package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 一次广告请求/展示的信息（广告位、平台、价格、耗时、状态），用于上报和回传给界面层。
 */
public class AdInfo2 {

    private String source;
    private long requestTime;
    private long startTime;
    private int stateBits;
    private long backoff;
    private int offset;
    private String tag;
    private String ownerId;
    private boolean visible;
    private long startTime2;
    private String payload;
    private String genre;
    private String title2;
    private String slotId;
    private String adType;
    private String platform;
    private double price;
    private long timestamp;
    private String unitKey;
    private String positionCode;
    private long endTime;
    private String eventType;
    private int errorCode;
    private String errorMessage;
    private String version;
    private int retries;
    private int priority2;
    private Double score;
    private String platformName;
    private String adUnitId;
    private String sourceName;
    private long elapsed;
    private String identifier;
    private com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType adSourceType;

    /** 由广告位配置生成请求信息 */
    public static AdInfo2 fromConfigBean(PositionConfigBean config) {
        AdInfo2 info = new AdInfo2();
        if (config != null) {
            info.setSlotId(config.getVAdPosId());
            info.setTag(config.getStgId());
            info.setGenre(config.getUseLocalStgReason());
            info.setVisible(config.isConfigFromCache());
        }
        info.setTimestamp(System.currentTimeMillis());
        return info;
    }

    public String getSource() { return source != null ? source : platformName; }
    public void setSource(String source) { this.source = source; }
    public long getRequestTime() { return requestTime; }
    public void setRequestTime(long requestTime) { this.requestTime = requestTime; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getStateBits() { return stateBits; }
    public void setStateBits(int stateBits) { this.stateBits = stateBits; }
    /** AdLoadManager3.getStateBits() 给的是二进制串 */
    public void setStateBits(String stateBits) { this.stateBits = stateBits == null || stateBits.isEmpty() ? 0 : Integer.parseInt(stateBits, 2); }
    public long getBackoff() { return backoff; }
    public void setBackoff(long backoff) { this.backoff = backoff; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public long getStartTime2() { return startTime2; }
    public void setStartTime2(long startTime2) { this.startTime2 = startTime2; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public String getTitle2() { return title2; }
    public void setTitle2(String title2) { this.title2 = title2; }
    public String getSlotId() { return slotId; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public double getPrice() { return price; }
    /** The eCPM of the loaded ad: its price. */
    public double getEcpm() { return price; }
    public void setPrice(double price) { this.price = price; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getUnitKey() { return unitKey; }
    public void setUnitKey(String unitKey) { this.unitKey = unitKey; }
    public String getPositionCode() { return positionCode; }
    public void setPositionCode(String positionCode) { this.positionCode = positionCode; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getEventType() { return eventType; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getRetries() { return retries; }
    public void setRetries(int retries) { this.retries = retries; }
    public int getPriority2() { return priority2; }
    public void setPriority2(int priority2) { this.priority2 = priority2; }
    public Double getScore() { return score; }
    public void setScore(Double score) { this.score = score; }
    public String getPlatformName() { return platformName; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public long getElapsed() { return elapsed; }
    public void setElapsed(long elapsed) { this.elapsed = elapsed; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType getAdSourceType() { return adSourceType; }
    public void setAdSourceType(com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType adSourceType) { this.adSourceType = adSourceType; }

    /** 广告位记录的上报配置（Record.setOwner）：本条信息中与之同名同型的几项 */
    public AdPositionConfig toPositionConfig() {
        AdPositionConfig config = new AdPositionConfig();
        config.setPositionKey(getOwnerId());
        config.setTag(getTag());
        config.setSource(getSource());
        config.setPriority2(getPriority2());
        config.setStartTime(getStartTime());
        config.setVisible(isVisible());
        config.setGenre(getGenre());
        return config;
    }
}
