/*
 * Implements the FunctionInnerBuy service on top of ReportApiClient network calls and an
 * MMKV-backed cache. The constructor loads an expiry, a trial time, a token and a stored signature
 * into fields. queryUserInfo and verifyToken answer from those fields when they can; otherwise
 * they ask the server and write the reply back to both the fields and the store. pay sends an
 * order request whose reply goes to PayResponseHandler, which starts PayFlowCallbackA or
 * PayFlowCallbackB. Those classes reach back through the package-level persistExpireTime,
 * getApplication and trackEvent. Query and pay results reach callers through the supplied
 * callbacks, synchronously when a cached value is enough.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：处理支付请求
 * 功能：实现支付相关的功能
 */
public class InnerBuyManager implements FunctionInnerBuy {

    /**
     * Store name used by clearCache and saveExpireTime; saveExpireTime writes expireTimeKey and
     * userIdKey into it.
     */
    private final static String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String expireTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String cachedTokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String trialExpireKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application application;

    private ReportApiClient innerBuyApi;

    /**
     * A positive value lets queryUserInfo answer with no request; it is reset to 0 when the
     * signature no longer matches.
     */
    private long expireTime;

    /**
     * Holds the local clock time of the last successful heartbeat, not a server value;
     * queryUserInfo uses it to skip refetching within the same cycle.
     */
    private long trialExpireTime;

    /**
     * Once non-empty, verifyToken compares tokens against it locally instead of asking the server.
     */
    private String cachedToken;

    /**
     * Set by the caller and sent with the pay, error-log and launchPayApp requests; never
     * persisted.
     */
    private String userId;

    /**
     * Signature loaded at construction, compared with a fresh buildSignature() result in
     * queryUserInfo.
     */
    private String cachedUserId;

    /**
     * Reads persisted state once, at construction. Missing entries come back as 0 or empty or
     * null, which the later checks all treat as unset.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        this.innerBuyApi = new ReportApiClient(application);
        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        expireTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        trialExpireTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedToken = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        cachedUserId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Joins one device-info field, the push token and the auto-load flag into one string, so a
     * change in any of them gives a different signature.
     */
    private String buildSignature() {
        JSONObject deviceInfo = DeviceInfoBuilder2.buildDeviceInfo(application);
        return deviceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + AppSdk.getPushToken() + AppSdk.getAppSettings().isAutoLoadEnabled();
    }

    /**
     * Wipes the whole store; the callers reset the in-memory fields themselves.
     */
    private void clearCache() {
        MMKV mmkv = MmkvStore.getStore(cacheName);
        mmkv.clearAll();
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void verifyToken(String token, SuccessCallback<String> successCallback, ResultCallback16 errorCallback) {
        // An empty or null token fails with -1 before any lookup; this is the only place a null
        // errorCallback is tolerated.
        if (TextUtils.isEmpty(token)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Once a token has been accepted, the answer is local: the same token succeeds and any
        // other fails with code 2, with no server call.
        if (!TextUtils.isEmpty(cachedToken)) {
            if (cachedToken.equals(token)) {
                successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        innerBuyApi.postUserToken(token, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // Status 1 accepts and caches the token, 2 and 3 pass through as error codes, and
                // anything else fails with code 0. A missing field reads as 0 and so also gives
                // code 0.
                int tokenStatus = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (tokenStatus) {
                    case 1:
                        // The token is kept in memory and persisted, so later calls take the local
                        // comparison branch above.
                        cachedToken = token;
                        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                        successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        errorCallback.onError(new ErrorResult(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        errorCallback.onError(new ErrorResult(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                }
            }
        }, new Callbacks.ErrorListener() {
            // Network failures use code 500 with the Volley message, which can be null.
            @Override
            public void onError(VolleyError error) {
                // 处理错误响应
                errorCallback.onError(new ErrorResult(500, error.getMessage()));
            }
        });
    }

    @Override
    public void queryUserInfo(SuccessCallback<UserInfo> successCallback) {
        // 设备签名变化时清空本地缓存
        if (!TextUtils.isEmpty(cachedUserId) && !buildSignature().equals(cachedUserId)) {
            // Resetting the fields as well as the store makes the checks below fall through to a
            // server request.
            clearCache();
            expireTime = 0L;
            cachedToken = "";
            trialExpireTime = 0L;
        }

        // A positive expiry answers from cache. For example, expireTime 5000 returns 5000 and the
        // cached token with no request.
        if (expireTime > 0) {
            UserInfo userInfoResult = new UserInfo();
            userInfoResult.setExpireTime(expireTime);
            userInfoResult.setToken(cachedToken);
            successCallback.onSuccess(userInfoResult);
            return;
        }
        // If a heartbeat already succeeded in the same cycle as now, as TimeUtil.isSameCycle
        // decides, the cached values are returned. The expiry here is not positive, and the
        // successful heartbeat is not repeated within that cycle.
        if (trialExpireTime > 0 && TimeUtil.isSameCycle(System.currentTimeMillis(), trialExpireTime)) {
            UserInfo userInfoResult = new UserInfo();
            userInfoResult.setExpireTime(expireTime);
            userInfoResult.setToken(cachedToken);
            successCallback.onSuccess(userInfoResult);
            return;
        }
        innerBuyApi.fetchHeartbeat(new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // 处理成功响应
                String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long expire = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A token equal to this decoded string is stored and returned as empty.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                    token = "";
                }
                UserInfo userInfoResult = new UserInfo();
                userInfoResult.setExpireTime(expire);
                userInfoResult.setToken(token);
                // The fields are updated first so the getters used below read the new values.
                setExpireTime(expire);
                setCachedToken(token);
                // Records the current clock rather than a server time; the same-cycle check above
                // depends on it.
                setTrialExpireTime(System.currentTimeMillis());
                MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), expire);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getTrialExpireTime());
                // The signature stored here is what a later instance loads into cachedUserId for
                // its mismatch check.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getSignature());

                successCallback.onSuccess(userInfoResult);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // A failed heartbeat still reports success, with expiry 0 and an empty token.
                // Nothing is cached, so the next call asks the server again.
                UserInfo userInfoResult = new UserInfo();
                userInfoResult.setExpireTime(0L);
                userInfoResult.setToken("");
                successCallback.onSuccess(userInfoResult);
            }
        });
    }

    @Override
    public void queryProductList(SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback) {
        // Delegates to the overload with a null token.
        queryProductList(null, successCallback, errorCallback);
    }

    @Override
    public void queryProductList(String token, SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback) {
        innerBuyApi.postDeviceInfo(token, response -> {
            // If the array key is missing or holds something that is not an array, optJSONArray
            // gives null and the call fails with -1.
            JSONArray productList = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (productList != null) {
                successCallback.onSuccess(productList);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }

    @Override
    public void pay(Activity activity, int type, PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback) {
        // Only types 0, 1 and 2 are accepted; any other type fails with -1 before a request is
        // sent.
        if (type != 0 && type != 1 && type != 2) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // Type 0 is treated as 1, so PayResponseHandler only ever receives 1 or 2 from this
        // method.
        if (type == 0) {
            type = 1;
        }

        final int payType = type;
        // The reply goes to PayResponseHandler. A request failure is logged with a prefixed
        // message before it is forwarded.
        innerBuyApi.postAdReport(userId, payRequest.getProductId(), payRequest.getProductName(), type, payRequest.getExtra(), new PayResponseHandler(this, errorCallback, payType, successCallback, activity), error -> {
            ErrorResult error2 = ErrorResult.fromVolleyError(error);
            AdReporter2.logErrorCode(error2.getCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + error2.getMessage());
            errorCallback.onError(error2);
        });
    }

    @Override
    public void payWithTopActivity(PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback) {
        // Always uses type 1 and the activity that ActivityUtils reports on top.
        pay(ActivityUtils.getTopActivity(), 1, payRequest, successCallback, errorCallback);
    }



    @Override
    public void queryErrorLog(SuccessCallback<JSONArray> successCallback, ResultCallback16 errorCallback) {
        // Follows the same pattern as queryProductList: a missing array fails with -1, and network
        // errors are converted by ErrorResult.fromVolleyError.
        innerBuyApi.postErrorLog(userId, response -> {
            JSONArray errorLogList = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (errorLogList != null) {
                successCallback.onSuccess(errorLogList);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }

    @Override
    public void launchPayApp(PayRequest payRequest, SuccessCallback<PayResult> successCallback, ResultCallback16 errorCallback) {
        // Unless one specific package is installed, the call fails with -1 and no request is sent.
        if (!PackageUtils.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Reports with a fixed type of 2.
        innerBuyApi.postAdStat(userId, payRequest.getProductId(), 2, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response == null) {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }

                String encodedConfig = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String deviceToken = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The expiry is persisted before decoding, so it is saved even if decrypt or
                // initAds then throws.
                persistExpireTime(expireTime);
                try {
                    // Any exception from decrypt or initAds becomes error -1 with no success call.
                    // On success, the returned token becomes the order id.
                    String decodedConfig = CodecUtil2.decrypt(encodedConfig);
                    ServiceLocator.getInstance(AdLoader2.class).initAds(AppSdk.getApplication(), decodedConfig);
                    PayResult payResult = new PayResult();
                    payResult.setOrderId(deviceToken);
                    successCallback.onSuccess(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }

    @Override
    public void queryOrderStatus(String deviceToken, SuccessCallback<OrderStatus> successCallback, ResultCallback16 errorCallback) {
        innerBuyApi.postPlacement(deviceToken, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // fastjson maps the whole reply onto OrderStatus; only a null result counts as
                // failure.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successCallback.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                errorCallback.onError(ErrorResult.fromVolleyError(error));
            }
        });
    }

    private void setCachedToken(String token) {
        cachedToken = token;
    }

    /**
     * Stores the current signature next to the expiry, so a later mismatch check compares against
     * the state at the time the expiry was granted.
     */
    private void saveExpireTime(long expireTime) {
        this.expireTime = expireTime;
        MMKV mmkv = MmkvStore.getStore(cacheName);
        mmkv.encode(expireTimeKey, expireTime);
        mmkv.encode(userIdKey, buildSignature());
    }

    /**
     * Sets only the field and returns its argument; persisting is left to the caller.
     */
    private long setTrialExpireTime(long trialExpireTime) {
        this.trialExpireTime = trialExpireTime;

        return trialExpireTime;
    }

    private String getSignature() {
        return buildSignature();
    }

    Application getApplication() {
        return application;
    }

    private long getTrialExpireTime() {
        return trialExpireTime;
    }

    /**
     * Puts four values into a JSON object and hands it to DeviceInfoProvider under a fixed name.
     * If a JSONException occurs, it is printed and whatever was put so far is still sent.
     */
    private void sendTrackEvent(String addId, int payType, int errorCode, String errorMsg) {
        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), addId);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DeviceInfoProvider repoter = ServiceLocator.getInstance(DeviceInfoProvider.class);
        repoter.setReportData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    private long setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return expireTime;
    }

    /**
     * Static bridge that lets the callback classes in this package reach the private
     * sendTrackEvent.
     */
    static void trackEvent(InnerBuyManager manager, String addId, int payType, int errorCode, String errorMsg) {
        manager.sendTrackEvent(addId, payType, errorCode, errorMsg);
    }

    /**
     * Package-level entry that lets PayResponseHandler persist an expiry without calling the
     * private saveExpireTime.
     */
    void persistExpireTime(long expireTime) {
        this.saveExpireTime(expireTime);
    }
}
