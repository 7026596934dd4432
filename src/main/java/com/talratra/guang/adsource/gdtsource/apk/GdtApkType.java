package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 优量汇下载类广告留下的应用状态：已下载待安装、已安装待打开、没有待处理的应用。
 */
public final class GdtApkType {
    private GdtApkType() {
    }

    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
