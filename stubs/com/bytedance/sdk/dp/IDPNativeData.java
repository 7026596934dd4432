// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; the native data of a news item.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
