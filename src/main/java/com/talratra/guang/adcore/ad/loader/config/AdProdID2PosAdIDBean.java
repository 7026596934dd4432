package com.talratra.guang.adcore.ad.loader.config;

/**
 * 产品广告位 id 到后台广告位 id 的映射。
 */
public class AdProdID2PosAdIDBean {

    public String productID;
    public String positionId;
    public int adType;
}
