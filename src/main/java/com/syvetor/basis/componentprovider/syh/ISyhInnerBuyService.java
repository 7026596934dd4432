package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback3;

/** In-app purchase: pays for a commodity and answers with the order's JSON. */
public interface ISyhInnerBuyService {

    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    void pay(Activity activity, PayRequest request, @PayMode int payMode,
             ResultCallback3<JSONObject> success, ResultCallback3<JSONObject> fail);

    class PayRequest {
        public String commodityId;
        public int payType;
    }
}
