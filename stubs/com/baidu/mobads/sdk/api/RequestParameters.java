// Stand-in for com.baidu.mobads.sdk.api.RequestParameters (Baidu ad request options).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras = new HashMap<>();
    private int width;
    private int height;

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder addCustExt(String key, String value) {
            params.extras.put(key, value);
            return this;
        }

        public Builder addExtra(String key, String value) {
            params.extras.put(key, value);
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
