package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ResultCallback16;
import unnamed.SuccessCallback;

/**
 * 内购服务：会员信息、商品列表、下单支付与订单查询
 */
public interface FunctionInnerBuy {

    void setUserId(String userId);

    String getUserId();

    void verifyToken(String token, SuccessCallback<String> successCallback, ResultCallback16 errorCallback);

    void queryUserInfo(SuccessCallback<UserInfo> successCallback);

    void queryProductList(SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback);

    void queryProductList(@CommodityType String token, SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback);

    void pay(Activity activity, int type, PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback);

    void payWithTopActivity(PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback);

    void queryErrorLog(SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback);

    void launchPayApp(PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback);

    void queryOrderStatus(String deviceToken, SuccessCallback<OrderStatus> successCallback, ResultCallback16 errorCallback);

    /** 商品类型（服务端下发的类型字符串） */
    @interface CommodityType {
    }

    class PayRequest {
        private String productId;
        private int productName;
        private String extra;

        public PayRequest(String productId, int productName, String extra) {
            this.productId = productId;
            this.productName = productName;
            this.extra = extra;
        }

        public String getProductId() {
            return productId;
        }

        public int getProductName() {
            return productName;
        }

        public String getExtra() {
            return extra;
        }
    }

    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** 订单状态，由服务端应答解析 */
    class OrderStatus {
    }

    class UserInfo {
        private long expireTime;
        private String token;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
