package com.syvetor.basis.base.dialog;

import android.content.Context;

/** The loading dialog covering a page, with a description line (showDesc). */
public class CoverPageLoadingDialog extends LoadingV2Dialog {

    public CoverPageLoadingDialog(Context context, String desc, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        setHint(desc);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void showDesc(String desc) {
        setHint(desc);
        show();
    }
}
