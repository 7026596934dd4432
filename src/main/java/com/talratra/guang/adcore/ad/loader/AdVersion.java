package com.talratra.guang.adcore.ad.loader;

/**
 * 各广告平台 SDK 的编号与名称（见 AdSourceRegistry.sourceInfoFor）
 */
public enum AdVersion {
    CSJ(1, "CSJ"),
    GDT(2, "GDT"),
    KuaiShou(3, "KuaiShou"),
    MOBVISTA(4, "MOBVISTA"),
    BAIDU(5, "BAIDU"),
    Sigmob(6, "Sigmob"),
    Vloveplay(7, "Vloveplay"),
    MUSTANG(8, "MUSTANG"),
    CSJMediation(9, "CSJMediation"),
    TopOn(10, "TopOn"),
    Bingomobi(11, "Bingomobi"),
    OPPO(12, "OPPO"),
    VIVO(13, "VIVO"),
    TANX(14, "TANX"),
    ZJ(15, "ZJ");

    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }

    /** 上报用的来源版本标识 */
    public String getVersion() {
        return targetName;
    }

    /** 按平台名称查找（大小写不敏感），找不到返回 null */
    public static AdVersion fromName(String name) {
        if (name == null) return null;
        for (AdVersion v : values()) {
            if (v.targetName.equalsIgnoreCase(name)) return v;
        }
        return null;
    }
}
