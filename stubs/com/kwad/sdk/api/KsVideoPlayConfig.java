// Stand-in for com.kwad.sdk.api.KsVideoPlayConfig (Kuaishou video play options).
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

public interface KsVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);

    class Builder {
        private final KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.setVideoSoundEnable(enable);
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
