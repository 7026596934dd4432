package com.talratra.guang.pack.bean;

/** A bidding result kept per price tier: who bid, how much, when, and whether its ad was shown. */
public class BidRecordBean {
    public String sourceSessionId;
    public String sessionId;
    public String sourceId;
    public String sessionId1;
    public int ecpmMonetary;
    public double ecpm;
    public String sourceType;
    public boolean sessionId2;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sourceSessionId, String sessionId, String sourceId, String sessionId1, int ecpmMonetary,
                         double ecpm, String sourceType, boolean sessionId2, long requestTime) {
        this.sourceSessionId = sourceSessionId;
        this.sessionId = sessionId;
        this.sourceId = sourceId;
        this.sessionId1 = sessionId1;
        this.ecpmMonetary = ecpmMonetary;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.sessionId2 = sessionId2;
        this.requestTime = requestTime;
    }
}
