package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 风控下发的异常平台参数：命中的广告位类型、广告源 id 与价格线内的广告不展示。
 */
public class AbnormalParamResp {

    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() { return riskPlatforms; }
    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) { this.riskPlatforms = riskPlatforms; }

    public static class AbnormalParam {
        private List<String> adIds = new ArrayList<>();
        private List<Integer> adPosTypes = new ArrayList<>();
        private double ecpm;
        private boolean includeBid;
        private String platform;

        public String getPlatform() { return platform; }
        public void setPlatform(String platform) { this.platform = platform; }

        public List<String> getAdIds() { return adIds; }
        public void setAdIds(List<String> adIds) { this.adIds = adIds; }
        public List<Integer> getAdPosTypes() { return adPosTypes; }
        public void setAdPosTypes(List<Integer> adPosTypes) { this.adPosTypes = adPosTypes; }
        public double getEcpm() { return ecpm; }
        public void setEcpm(double ecpm) { this.ecpm = ecpm; }
        public boolean isIncludeBid() { return includeBid; }
        public void setIncludeBid(boolean includeBid) { this.includeBid = includeBid; }
    }
}
