// Stand-in for com.baidu.mobads.sdk.api.CpuLpFontSize (Baidu content landing-page font size).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
