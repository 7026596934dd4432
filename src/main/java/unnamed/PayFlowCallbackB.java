/*
 * Finishes a type 1 pay flow from WxCallbackListener's result, the same way PayFlowCallbackA does:
 * errors and completion are logged, forwarded to the handler's callbacks and tracked with the
 * order id and pay type.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

// 处理微信结果
public class PayFlowCallbackB implements AdListener2 {
    private final PayResponseHandler handler;
    private final String orderId;

    public PayFlowCallbackB(PayResponseHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        AdReporter2.logErrorCode(errorCode, errorMsg);
        handler.errorCallback.onError(new ErrorResult(errorCode, errorMsg));
        InnerBuyManager.trackEvent(handler.manager, orderId, handler.payType, errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        AdReporter2.logInfo(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        handler.successCallback.onSuccess(payResult);
        // Success is tracked with code 200 and an empty message, the same as in the other flow.
        InnerBuyManager.trackEvent(handler.manager, orderId, handler.payType, 200, "");
    }
}
