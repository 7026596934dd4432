/*
 * Serves InfoService in-app purchase calls by forwarding each one unchanged to an InnerBuyManager
 * that setApplication builds. setApplication must run before any other method, because delegate
 * stays null until then and every other method dereferences it. Callbacks and error callbacks pass
 * straight through, so results arrive however InnerBuyManager delivers them. Apart from delegate,
 * the proxy holds no state of its own, and each method times only its forwarding call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyProxy extends ApplicationHolder implements InfoService {
    /**
     * Set only in setApplication. Calling any forwarding method before that throws a
     * NullPointerException.
     */
    private InnerBuyManager delegate;

    @Override
    public void setApplication(Application application) {
        long time = System.currentTimeMillis();
        // The holder's application is set before the manager is built from the same application.
        super.setApplication(application);
        // Each call builds a fresh manager and replaces any earlier one, along with whatever state
        // it held.
        delegate = new InnerBuyManager(application);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchPayApp(FunctionInnerBuy.PayRequest request, SuccessCallback<FunctionInnerBuy.PayResult> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // The request and both callbacks are handed over as they are, with no checks here.
        delegate.launchPayApp(request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long time = System.currentTimeMillis();
        // Returns whatever the manager reports, including null if it has no user id.
        String userId = delegate.getUserId();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<FunctionInnerBuy.OrderStatus> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // The order id is passed unchanged, so an empty or null id reaches the manager as it is.
        delegate.queryOrderStatus(orderId, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String eventName) {
        long time = System.currentTimeMillis();
        // The parameter named eventName is the value stored as the user id.
        delegate.setUserId(eventName);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyToken(String orderId, SuccessCallback<String> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // The token check is keyed by orderId, and its result arrives as a String through
        // callback.
        delegate.verifyToken(orderId, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryUserInfo(SuccessCallback<FunctionInnerBuy.UserInfo> callback) {
        long time = System.currentTimeMillis();
        // No error callback is accepted here, so failures are not reported through this method.
        delegate.queryUserInfo(callback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProductList(SuccessCallback<JSONArray> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // The overload without a commodity type leaves any choice of default to the manager.
        delegate.queryProductList(callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProductList(@FunctionInnerBuy.CommodityType String commodityType, SuccessCallback<JSONArray> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // commodityType is limited by the CommodityType annotation and is forwarded unchanged.
        delegate.queryProductList(commodityType, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryErrorLog(SuccessCallback<JSONArray> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // Error log entries come back as a JSONArray through callback.
        delegate.queryErrorLog(callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithTopActivity(FunctionInnerBuy.PayRequest request, SuccessCallback<FunctionInnerBuy.PayResult> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // Unlike pay, no Activity is passed, so which activity is used is decided by the manager.
        delegate.payWithTopActivity(request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int i, FunctionInnerBuy.PayRequest request, SuccessCallback<FunctionInnerBuy.PayResult> callback, ResultCallback16 errorCallback) {
        long time = System.currentTimeMillis();
        // The caller's activity and the int i are forwarded unchanged alongside the request.
        delegate.pay(activity, i, request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
