// Stand-in for the view Kuaishou draws an ad into: a blank view that reports shown once attached.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

class KsBlankAdView extends FrameLayout {
    Runnable onShown;
    private boolean shown;

    KsBlankAdView(Context context) {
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
