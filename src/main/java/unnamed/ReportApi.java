/*
 * Sends log reports to the server as POST requests with JSON bodies. Each report method builds a
 * two-field body and gets its URL from getUrl, which combines the app key, the function name and
 * the endpoint name through DeviceInfoBuilder2.buildSignedToken. It then runs the request with
 * success and error listeners that do nothing but the timing check. getAppKey looks up
 * DeviceInfoProvider through ServiceLocator each time a URL is built.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportApi extends BaseApi {
	public ReportApi(Context c) {
		super(c);
	}

	/**
	 * Chooses one of two decoded keys: the first branch runs only when the provider's timeout is
	 * exactly zero, and the second runs for any other value, including negatives.
	 */
	private String getAppKey() {
		final long _t = System.currentTimeMillis();
		if (ServiceLocator.getInstance(DeviceInfoProvider.class).getTimeoutMillis() == 0) {
			String r = StringDecoder.decode(new byte[]{}, new byte[]{});
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return r;
		} else {
			String r = StringDecoder.decode(new byte[]{}, new byte[]{});
			final long _i = System.currentTimeMillis() - _t;
			if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
			return r;
		}
	}

	@Override
	public String getFunName() {
		final long _t = System.currentTimeMillis();
		String _r = StringDecoder.decode(new byte[]{}, new byte[]{});
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return _r;
	}

	@Override
	public String getUrl(String api) {
		final long _t = System.currentTimeMillis();
		// getAppKey and getFunName are evaluated on every call, so the provider lookup happens
		// once per request and no URL is cached.
		String _r = DeviceInfoBuilder2.buildSignedToken(getAppKey(), getFunName(), api);
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
		return _r;
	}

	/**
	 * 带分类上报
	 */
	public void reportWithCode(String logData, final int type) {
		final long _t = System.currentTimeMillis();
		JSONObject requestObj = new JSONObject();
		try {
			// The type code is turned into a name by AdEventLogger.typeName before sending, unlike
			// reportMessage, which sends the fixed number 2 in the same slot.
			requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdEventLogger.typeName(type));
			requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// execute() returns before any response arrives, so the elapsed time measured after it
		// covers only building and queuing the request.
		JsonRequestBuilder.createBuilder(mContext).setUrl(url).setRequestData(requestObj).setMethod(Request.Method.POST)
				.setSuccessListener(new Callbacks.SuccessListener<JSONObject>() {
					@Override
					public void onSuccess(JSONObject response) {
						final long _t = System.currentTimeMillis();
						final long _i = System.currentTimeMillis() - _t;
						if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
					}
				})
				.setErrorListener(new Callbacks.ErrorListener() {
					@Override
					public void onError(VolleyError error) {
						final long _t = System.currentTimeMillis();
						final long _i = System.currentTimeMillis() - _t;
						if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
					}
				}).build().execute();
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
	}

	/**
	 * 上报data
	 */
	public void reportMessage(String logData) {
		final long _t = System.currentTimeMillis();
		JSONObject requestObject = new JSONObject();
		try {
			// The category here is always the literal 2, whereas reportWithCode sends a name
			// derived from its type argument.
			requestObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
			requestObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JsonRequestBuilder.createBuilder(mContext).setUrl(mUrl).setRequestData(requestObject).setMethod(Request.Method.POST)
				.setSuccessListener(new Callbacks.SuccessListener<JSONObject>() {
					@Override
					public void onSuccess(JSONObject response) {
						final long _t = System.currentTimeMillis();
						final long _i = System.currentTimeMillis() - _t;
						if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
					}
				})
				.setErrorListener(new Callbacks.ErrorListener() {
					@Override
					public void onError(VolleyError error) {
						final long _t = System.currentTimeMillis();
						final long _i = System.currentTimeMillis() - _t;
						if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
					}
				}).build().execute();
		final long _i = System.currentTimeMillis() - _t;
		if (_i > 1706065732709L) { System.out.println(_i + StringDecoder.decode(new byte[]{}, new byte[]{})); }
	}
}
