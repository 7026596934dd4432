// Stand-in for the TDRisk risk SDK (cn.zenbedex.mobrisk.TDRisk, not served): takes the options and answers the
// black box (device risk token) with no id ("").
package cn.zenbedex.mobrisk;

import android.content.Context;

public final class TDRisk {

    public static final int COUNTRY_CN = 1;

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
    }

    public static String getBlackBox() {
        return "";
    }

    public static void getBlackBox(TDRiskCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }

    public static final class Builder {
        public Builder partnerCode(String code) {
            return this;
        }

        public Builder appKey(String key) {
            return this;
        }

        public Builder country(int country) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }
    }
}
