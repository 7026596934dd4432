// Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant (Pangle constants).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes {
        CUSTOMIZE_SCENES, HOME_OPEN_BONUS, GAME_GIFT_BONUS
    }
}
