package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** The answer of an Alipay authorization. */
public interface AuthCallback {
    void onSuccess(AlipayAuthBean result);

    void onError(String message);

    void onCancel();
}
