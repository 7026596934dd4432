// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; the listener of a drama detail widget (no event is raised by the stand-in).
package com.bytedance.sdk.dp;

public abstract class IDPDramaListener {
}
