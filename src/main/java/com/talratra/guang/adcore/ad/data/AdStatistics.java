package com.talratra.guang.adcore.ad.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个广告加载器的统计信息（AdLoader.getStatistics()），上报时整体交给 ReportUploader。
 */
public class AdStatistics {

    private String positionId;
    private String sourceName;
    private String sessionId;
    private long startTime;
    private long lazyStartTime;
    private long loadSuccessTime;
    private long showTime;
    private long overTime;
    private double selfEcpm;
    private double winnerEcpm;
    private String errorMessage;
    private final StringBuilder log = new StringBuilder();
    /** 平台回传的素材、竞价等附加信息 */
    private final Map<String, String> extras = new LinkedHashMap<>();

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getLazyStartTime() { return lazyStartTime; }
    public void setLazyStartTime(long lazyStartTime) { this.lazyStartTime = lazyStartTime; }
    public long getLoadSuccessTime() { return loadSuccessTime; }
    public void setLoadSuccessTime(long loadSuccessTime) { this.loadSuccessTime = loadSuccessTime; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long showTime) { this.showTime = showTime; }
    public long getOverTime() { return overTime; }
    public void setOverTime(long overTime) { this.overTime = overTime; }
    public double getSelfEcpm() { return selfEcpm; }
    public void setSelfEcpm(double selfEcpm) { this.selfEcpm = selfEcpm; }
    public double getWinnerEcpm() { return winnerEcpm; }
    public void setWinnerEcpm(double winnerEcpm) { this.winnerEcpm = winnerEcpm; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public Map<String, String> getExtras() { return extras; }

    // 展示过程的标记：点击、重试、可计入（平台适配器写入）
    private boolean flag;
    private boolean retryFlag;
    private boolean enabled;
    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public boolean isRetryFlag() { return retryFlag; }
    public void setRetryFlag(boolean retryFlag) { this.retryFlag = retryFlag; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void addLog(String message) {
        if (message != null) log.append(message).append('\n');
    }

    public String getLog() { return log.toString(); }

    private void put(String key, String value) {
        if (value != null) extras.put(key, value);
    }

    public void recordFirstExtra(String v) { put("extra1", v); }
    public void recordSecondExtra(String v) { put("extra2", v); }
    public void recordAdObjectClass(String v) { put("adObjectClass", v); }
    public void recordFirstLoadParam(String v) { put("loadParam1", v); }
    public void recordSecondLoadParam(String v) { put("loadParam2", v); }
    public void recordThirdLoadParam(String v) { put("loadParam3", v); }
    public void recordFourthLoadParam(String v) { put("loadParam4", v); }
    public void recordFifthLoadParam(String v) { put("loadParam5", v); }
    public void reportAppName(String v) { put("appName", v); }
    public void reportCorporation(String v) { put("corporation", v); }
    public void reportPackage(String v) { put("package", v); }
    public void reportDescription(String v) { put("description", v); }
    public void reportValue(String v) { put("value", v); }
    public void reportParams(String v) { put("params", v); }
    public void reportFirst(String v) { put("bid1", v); }
    public void reportSecond(String v) { put("bid2", v); }
    public void reportThird(String v) { put("bid3", v); }
    public void reportFourth(String v) { put("bid4", v); }
    public void reportFifth(String v) { put("bid5", v); }

    // 链节点按加载过程记录的时间点
    public void markStart(long time) { setStartTime(time); }
    public void markEnd(long time) { setLoadSuccessTime(time); }
    public void setLoadStartTime(long time) { setStartTime(time); }
    public double getProgress() { return selfEcpm; }
    public double getRatio() { return winnerEcpm; }
}
