// Stand-in for com.baidu.mobads.sdk.api.BDAdConfig (Baidu ad SDK init settings).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private String appsid;

    public void init() {
    }

    public String getAppsid() {
        return appsid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
