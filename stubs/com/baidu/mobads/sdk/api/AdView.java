// Stand-in for com.baidu.mobads.sdk.api.AdView (Baidu banner view): stays blank.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void destroy() {
    }
}
