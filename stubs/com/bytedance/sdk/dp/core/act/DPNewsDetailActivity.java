// Stand-in for the Pangle content SDK's news detail page (com.bytedance.sdk.dp.core.act, not served): an empty page.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPNewsDetailActivity extends Activity {
}
