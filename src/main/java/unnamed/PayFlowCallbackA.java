/*
 * Finishes a type 2 pay flow from the ad loader's result. Each outcome is logged through
 * AdReporter2, passed to the handler's callbacks and tracked through InnerBuyManager.trackEvent
 * with the handler's pay type.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

// 处理广告加载结果
public class PayFlowCallbackA implements LoadCallback2 {
    final PayResponseHandler handler;

    final String orderId;

    public PayFlowCallbackA(PayResponseHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onLoadError(int errorCode, String errorMsg) {
        AdReporter2.logErrorCode(errorCode, errorMsg);
        handler.errorCallback.onError(new ErrorResult(errorCode, errorMsg));
        InnerBuyManager.trackEvent(handler.manager, orderId, handler.payType, errorCode, errorMsg);
    }

    @Override
    public void onLoadSuccess() {
        AdReporter2.logInfo(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        handler.successCallback.onSuccess(payResult);
        // Success is tracked with code 200 and an empty message.
        InnerBuyManager.trackEvent(handler.manager, orderId, handler.payType, 200, "");
    }
}
