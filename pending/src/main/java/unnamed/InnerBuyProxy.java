package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyProxy extends ApplicationHolder implements InfoService {
    private InnerBuyManager delegate;

    @Override
    public void setApplication(Application application) {
        long time = System.currentTimeMillis();
        super.setApplication(application);
        delegate = new InnerBuyManager(application);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBuy(FunctionInnerBuy.PurchaseRequest request, SuccessCallback<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.requestBuy(request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long time = System.currentTimeMillis();
        String userId = delegate.getUserId();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<FunctionInnerBuy.OrderStatus> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.queryOrderStatus(orderId, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(String eventName) {
        long time = System.currentTimeMillis();
        delegate.reportEvent(eventName);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrder(String orderId, SuccessCallback<String> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.queryOrder(orderId, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryGoods(SuccessCallback<FunctionInnerBuy.GoodsInfo> callback) {
        long time = System.currentTimeMillis();
        delegate.queryGoods(callback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommodities(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.queryCommodities(callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommoditiesByType(@FunctionInnerBuy.CommodityType String commodityType, SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.queryCommoditiesByType(commodityType, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchased(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.queryPurchased(callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void buy(FunctionInnerBuy.PurchaseRequest request, SuccessCallback<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.buy(request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(Activity activity, int i, FunctionInnerBuy.PurchaseRequest request, SuccessCallback<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long time = System.currentTimeMillis();
        delegate.purchase(activity, i, request, callback, errorCallback);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732305L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
