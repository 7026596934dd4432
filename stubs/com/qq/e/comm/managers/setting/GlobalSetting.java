// Stand-in for com.qq.e.comm.managers.setting.GlobalSetting (GDT global switches).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
