// Stand-in for the Pangle content SDK's draw-video page (com.bytedance.sdk.dp.core.act, not served): an empty page.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
