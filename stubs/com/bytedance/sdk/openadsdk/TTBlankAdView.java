// Stand-in for the view Pangle draws an ad into: a blank view that reports shown when attached and clicked when tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

class TTBlankAdView extends FrameLayout {
    Runnable onShown;
    private boolean shown;

    TTBlankAdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && onShown != null) {
            shown = true;
            onShown.run();
        }
    }
}
