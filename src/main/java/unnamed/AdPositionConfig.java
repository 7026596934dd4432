package unnamed;

/**
 * 一个广告源在广告位上的上报配置：广告位、来源平台、样式与投放类型（AdLoader.getPositionConfig()）。
 */
public class AdPositionConfig {

    private String positionId;
    private String source;
    private int style;
    private int placementType;
    private String title;

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getPlacementType() { return placementType; }
    public void setPlacementType(int placementType) { this.placementType = placementType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    // 广告位加载/展示上报的其余字段（AdLoadManager3 / ReportUploader 读写）
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int backoff;
    private String comment;
    private int count;
    private String cpAdPosId;
    private String description;
    private boolean enabled;
    private String footer;
    private String genre;
    private String host;
    private int limit;
    private int limit2;
    private String moduleId;
    private String name;
    private int offset;
    private String path;
    private org.json.JSONObject payload;
    private String positionKey;
    private String prefix;
    private double price;
    private int priority;
    private int priority2;
    private int priority3;
    private double ratio;
    private double ratio2;
    private String referer;
    private long requestTime;
    private int retries;
    private String slotId;
    private long startTime;
    private String stgId;
    private String stgName;
    private String tag;
    private String tags;
    private double threshold2;
    private String title3;
    private String token;
    private String uniqueId;
    private String unitId;
    private String userAgent;
    private String vAdPosId;
    private String vadPosName;
    private String version;
    private boolean visible;
    private int weight;
    private long budget;
    private String appId;
    private String subtitleUrl;
    private String placementKey;
    private long durationSeconds;
    private boolean autoPlay;
    private String legacy;
    private String baseUrl;
    private String label;
    private double scale;
    private int startTime2;
    private String stateBits;
    private int adType;
    private String sessionId;
    private String sourceId;
    private double ecpm;
    private int errorCode;
    private boolean active;
    private String endpoint2;
    private int rank;
    private String sourceAppId;
    private String checksum;
    private double progress;

    public String getAdPosId() { return adPosId; }
    public void setAdPosId(String adPosId) { this.adPosId = adPosId; }
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    public int getBackoff() { return backoff; }
    public void setBackoff(int backoff) { this.backoff = backoff; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getCpAdPosId() { return cpAdPosId; }
    public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getFooter() { return footer; }
    public void setFooter(String footer) { this.footer = footer; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public int getLimit2() { return limit2; }
    public void setLimit2(int limit2) { this.limit2 = limit2; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public org.json.JSONObject getPayload() { return payload; }
    public void setPayload(org.json.JSONObject payload) { this.payload = payload; }
    public String getPositionKey() { return positionKey; }
    public void setPositionKey(String positionKey) { this.positionKey = positionKey; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getPriority2() { return priority2; }
    public void setPriority2(int priority2) { this.priority2 = priority2; }
    public int getPriority3() { return priority3; }
    public void setPriority3(int priority3) { this.priority3 = priority3; }
    public double getRatio() { return ratio; }
    public void setRatio(double ratio) { this.ratio = ratio; }
    public double getRatio2() { return ratio2; }
    public void setRatio2(double ratio2) { this.ratio2 = ratio2; }
    public String getReferer() { return referer; }
    public void setReferer(String referer) { this.referer = referer; }
    public long getRequestTime() { return requestTime; }
    public void setRequestTime(long requestTime) { this.requestTime = requestTime; }
    public int getRetries() { return retries; }
    public void setRetries(int retries) { this.retries = retries; }
    public String getSlotId() { return slotId; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public double getThreshold2() { return threshold2; }
    public void setThreshold2(double threshold2) { this.threshold2 = threshold2; }
    public String getTitle3() { return title3; }
    public void setTitle3(String title3) { this.title3 = title3; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getUserAgent() { return userAgent; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getVadPosName() { return vadPosName; }
    public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public long getBudget() { return budget; }
    public void setBudget(long budget) { this.budget = budget; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getSubtitleUrl() { return subtitleUrl; }
    public void setSubtitleUrl(String subtitleUrl) { this.subtitleUrl = subtitleUrl; }
    public String getPlacementKey() { return placementKey; }
    public void setPlacementKey(String placementKey) { this.placementKey = placementKey; }
    public long getDurationSeconds() { return durationSeconds; }
    public void setDurationSeconds(long durationSeconds) { this.durationSeconds = durationSeconds; }
    public boolean isAutoPlay() { return autoPlay; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public String getLegacy() { return legacy; }
    public void setLegacy(String legacy) { this.legacy = legacy; }
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public double getScale() { return scale; }
    public void setScale(double scale) { this.scale = scale; }
    public int getStartTime2() { return startTime2; }
    public void setStartTime2(int startTime2) { this.startTime2 = startTime2; }
    public String getStateBits() { return stateBits; }
    public void setStateBits(String stateBits) { this.stateBits = stateBits; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getEndpoint2() { return endpoint2; }
    public void setEndpoint2(String endpoint2) { this.endpoint2 = endpoint2; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public String getSourceAppId() { return sourceAppId; }
    public void setSourceAppId(String sourceAppId) { this.sourceAppId = sourceAppId; }
    public String getChecksum() { return checksum; }
    public void setChecksum(String checksum) { this.checksum = checksum; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }

    // 读名不同、值相同的几项
    public String getConfigTag() { return baseUrl; }
    public String getDescription2() { return description; }
    public String getQuality() { return label; }
    public void setPath2(String path) { this.path = path; }
    private String poolSnapshot;
    public void setPoolSnapshot(String poolSnapshot) { this.poolSnapshot = poolSnapshot; }
    public String getPoolSnapshot() { return poolSnapshot; }
    public String getSourceVersion() { return version; }
    public boolean isEnabled2() { return enabled; }
    public int getProgressOrDefault() { return (int) (progress > 0 ? progress : scale); }
    public long getRemainingMillis2() { return requestTime > 0 ? Math.max(0L, android.os.SystemClock.uptimeMillis() - requestTime) : 0L; }
    public String buildKey(int level, int capacity) { return level + "_" + capacity; }
}
