package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/** Asks the MSA device-id SDK for the OAID and answers once: the id, or the SDK's error code. */
public class MiitHelper implements IIdentifierListener {

    public interface IdsListener {
        void onIdsAvailable(@NonNull String oaid);

        void onIdsFailed(int code);
    }

    /** The SDK's result codes after which its callback still comes. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_DELAY = 1008614;
    /** Reported when the SDK answered but gave no OAID. */
    private static final int NO_ID = -1;

    private final IdsListener listener;
    private boolean answered;

    public MiitHelper(IdsListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable t) {
            code = NO_ID;
        }
        if (code != RESULT_OK && code != RESULT_DELAY) {
            answer(null, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = supplier != null && isSupport ? supplier.getOAID() : null;
        answer(oaid, NO_ID);
    }

    private synchronized void answer(String oaid, int code) {
        if (answered || listener == null) {
            return;
        }
        answered = true;
        if (TextUtils.isEmpty(oaid)) {
            listener.onIdsFailed(code);
        } else {
            listener.onIdsAvailable(oaid);
        }
    }
}
