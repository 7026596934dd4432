package unnamed;

/**
 * 支付结果回调（微信支付应答等）
 */
public interface AdListener2 {

    void onComplete();

    void onError(int errorCode, String errorMsg);
}
