// Stand-in for com.kwad.sdk.api.SdkConfig (Kuaishou init settings).
package com.kwad.sdk.api;

public class SdkConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
