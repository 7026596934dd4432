package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportRequest extends BaseApi {

    public ReportRequest(Context context) {
        super(context);
    }


    @Override
    public String getFunName() {
        long l = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732651L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUrl(String path) {
        long l = System.currentTimeMillis();
        String result = DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getDeviceId(), getFunName(), path);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732651L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public void reportWithParams(int code, String params) {

        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

            requestBuilder().url(url)
                    .params(jsonObject).responseListener(response -> {
                        long l2 = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + params + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdReporter2.reportAction(code, params, false, true);
                        long l3 = System.currentTimeMillis() - l2;
                        if (l3 > 1706065732651L) {
                            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).
                    errorListener(error -> {
                        long l2 = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        AdReporter2.reportAction(code, params, false, false);
                        long l3 = System.currentTimeMillis() - l2;
                        if (l3 > 1706065732651L) {
                            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732651L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void reportSimple(int code) {

        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);


            requestBuilder().url(url)
                    .params(jsonObject).responseListener(response -> {
                        long l1 = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1706065732651L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).
                    errorListener(error -> {
                        long l1 = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1706065732651L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732651L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postRequest(Callbacks.SuccessListener<JSONObject> successListener
            , Callbacks.ErrorListener errorListener
    ) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();


            String userAgent = DeviceInfoUtils.getUserAgent();
            String vmUserAgent = DeviceInfoUtils.getVmUserAgent();

            if (!TextUtils.isEmpty(userAgent)) {

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(vmUserAgent)) {

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(vmUserAgent));
            }

            long currentTimeMillis = DeviceInfoUtils.getFirstInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.isAdbEnabled(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.isDevelopmentSettingsEnabled(mContext));


            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils3.isVpnConnected());


            if (!EnvironmentChecks.SecondaryChecks.isInRange()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.isSimCardReady());
            }


            if (!EnvironmentChecks.SecondaryChecks.isValidEnv()) {

                String selectedUrl = CacheLoader2.getInstance().getSelectedUrl();
                if (!TextUtils.isEmpty(selectedUrl)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(selectedUrl);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
                }
            }
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());

            ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext)
                    .fullUrl(url)
                    .params(jsonObject)
                    .successListener(successListener).errorListener(errorListener)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1706065732651L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
