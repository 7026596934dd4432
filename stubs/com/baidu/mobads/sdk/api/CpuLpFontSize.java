// Stand-in for Baidu mobads SDK com.baidu.mobads.sdk.api.CpuLpFontSize (content SDK not served); only what the code uses.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
