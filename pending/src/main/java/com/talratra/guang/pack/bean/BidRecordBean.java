package com.talratra.guang.pack.bean;

/**
 * 一条竞价记录（BidRecordCache 按价格档位保存）：来源会话、广告源、价格与是否已展示。
 */
public class BidRecordBean {

    public String sourceSessionId;
    public String sessionId;
    public String sourceId;
    public String adId;
    public int ecpmLevel;
    public double ecpm;
    public String sourceType;
    public boolean isShowed;
    public long requestTime;

    public BidRecordBean() {
    }

    public BidRecordBean(String sourceSessionId, String sessionId, String sourceId, String adId, int ecpmLevel,
                         double ecpm, String sourceType, boolean isShowed, long requestTime) {
        this.sourceSessionId = sourceSessionId;
        this.sessionId = sessionId;
        this.sourceId = sourceId;
        this.adId = adId;
        this.ecpmLevel = ecpmLevel;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.isShowed = isShowed;
        this.requestTime = requestTime;
    }
}
