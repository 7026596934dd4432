/*
 * Builds two requests against the content backend: one for content configuration tied to a
 * session, and one for per-platform keys. Each request gets an anonymous Converter2 through parse,
 * which turns the JSON response into a ContentConfig or into a map of ContentPlatformKey. update
 * runs the key request inside RunTimer.runTimedWork and hands the resulting map to
 * PlatformKeyStore. mSessionId is shared state: it is created per instance, can be replaced with
 * setSessionId, and is read when responses or errors arrive, not when requests are built.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callbacks;
import unnamed.ContentErrors;
import unnamed.Converter2;
import unnamed.CryptoUtil;
import unnamed.EncodedConstants;
import unnamed.EventTracker3;
import unnamed.LogUtil;
import unnamed.PlatformKeyStore;
import unnamed.ApiRequest3;
import unnamed.ReportUtil;
import unnamed.RunTimer;
import unnamed.StringDecoder;

public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Each controller starts with its own id from ReportUtil.generateUniqueId. It tags the error
     * and failure events and is copied into every ContentConfig this instance returns. It is
     * separate from the sessionId argument of getContentConfig, so the id in the request and the
     * id in events can differ.
     */
    private String mSessionId = ReportUtil.generateUniqueId();
    /**
     * Written by getContentConfig and read by its converter for the debug log. A second
     * getContentConfig call on the same instance overwrites it, so an earlier response may log the
     * newer URL.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
    }
    /**
     * Does not wait for the result. Each run creates a new controller, so its session id is not
     * shared with any other instance, then executes the key request and passes the converted
     * result to handleKeys.
     */
    public static void update(final Context con){
        final long currenttime=System.currentTimeMillis();
        
		RunTimer.runTimedWork(new Runnable() {
            
            @Override
            public void run() {
            	final long l=System.currentTimeMillis();
                // The returned request already has its converter installed by parse, so the
                // success data is whatever getBody in getContentKeyConfig produced.
                new ContentNetworkController(con).getContentKeyConfig().setSuccessListener(new Callbacks.SuccessListener() {
                    
                    @Override
                    public void onSuccess(Object data) {
                    	long d=System.currentTimeMillis();
                   	 	// This unchecked cast relies on that converter returning either a Map of
                   	 	// ContentPlatformKey or null.
                   	 	handleKeys((Map<String, ContentPlatformKey>) data);
                   	 	long ll=System.currentTimeMillis()-d;
				        if(ll>1706065737752L){
				        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
				        }
                    }

					// A null map means there was no body or no content field, and the store is
					// left as it was. An empty map, for example when the decrypted text is not a
					// JSON array, still reaches the store.
					void handleKeys(Map<String, ContentPlatformKey> data) {
						long d=System.currentTimeMillis();
						if (data == null) {
                            
                            long ll=System.currentTimeMillis()-d;
     				        if(ll>1706065737752L){
     				        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
     				        }
                            return;
                        }
                        
                        // Receives the map keyed by platform plus platformType. Entries are in
                        // response order because the map is a LinkedHashMap.
                        PlatformKeyStore.getInstance().update(data);
                        long l1=System.currentTimeMillis()-d;
				        if(l1>1706065737752L){
				        	System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
				        }
						
					}
                }).execute();
                long ll=System.currentTimeMillis()-l;
		        if(ll>1706065737752L){
		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
		        }
            }
        });
		long llll=System.currentTimeMillis()-currenttime;
        if(llll>1706065737753L){
        	System.out.println(llll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @CallSuper
    @Override
    public void destroy() {
    	long currenttime=System.currentTimeMillis();
        // Only delegates to the base class. It does not clear mUrl or mSessionId.
        super.destroy();
        long llll=System.currentTimeMillis()-currenttime;
        if(llll>1706065737753L){
        	System.out.println(llll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求内容配置信息
     *
     * @return 请求对象
     */
    public ApiRequest3<ContentConfig> getContentConfig(@Nullable String sessionId) {
    	long currenttime=System.currentTimeMillis();
        // With org.json, putting a null sessionId removes the key, so a null argument sends an
        // empty object.
        final JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
        } catch (JSONException e) {
            // The failure is logged and the request is still built, without the session parameter.
            LogUtil.logThrowableSilently(e);
        }
        // The same URL is also used as the request tag.
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiRequest3<ContentConfig> request = newContentRequest().setTag(mUrl).setJsonObject(params).setListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError e) {
            	 long currenttime=System.currentTimeMillis();
                EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                        .send();
                long ll=System.currentTimeMillis()-currenttime;
                if(ll>1706065737752L){
                	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).typed();
        // Null is returned in two cases, a missing body and a failed fastjson parse, and each one
        // sends its own event before returning.
        parse(request, new Converter2() {
            
            public ContentConfig getBody(JSONObject text) {
            	long currenttime=System.currentTimeMillis();
                if (text == null) {
                    EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long ll=System.currentTimeMillis()-currenttime;
                    if(ll>1706065737752L){
                    	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                String s = text.toString();
                // fastjson maps the whole response body onto ContentConfig, and a null result is
                // treated as failure.
                ContentConfig contentConfig = JSON.parseObject(s, ContentConfig.class);
                if (contentConfig == null) {
                    EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .send();
                    long ll=System.currentTimeMillis()-currenttime;
                    if(ll>1706065737752L){
                    	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                if (LogUtil.getEnabled()) {
                    // The full body is logged together with the URL, but only while logging is
                    // enabled.
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }
                // This overwrites any session id taken from the body, so callers always see this
                // controller's id. The success event then carries the finished config.
                contentConfig.setSessionId(mSessionId);
                EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig).send();
                long ll=System.currentTimeMillis()-currenttime;
                if(ll>1706065737752L){
                	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return contentConfig;
            }
			@Override
			public Object convert(Object i) {
				
				long currenttime=System.currentTimeMillis();
				// The input is cast to JSONObject, so a converter input of any other type throws
				// ClassCastException here.
				Object r=getBody((JSONObject) i);
				long ll=System.currentTimeMillis()-currenttime;
		        if(ll>1706065737752L){
		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
		        }
		        return r;
			}
        });
        long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The request is returned without being executed, so the caller must run it.
        return request;
    }

    public ApiRequest3<Map<String, ContentPlatformKey>> getContentKeyConfig() {
    	long currenttime=System.currentTimeMillis();
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The query parameter takes its value from EncodedConstants.PARAM_VALUE.
        ApiRequest3<Map<String, ContentPlatformKey>> request = newContentRequest().setTag(url)
                .setLimit(1)
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), EncodedConstants.PARAM_VALUE)
                .typed();
        parse(request, new Converter2() {
            
            public Map<String, ContentPlatformKey> getBody(JSONObject text) {
            	long currenttime=System.currentTimeMillis();
                if (text == null) {
                	long ll=System.currentTimeMillis()-currenttime;
 		        if(ll>1706065737753L){
 		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
 		        }
                    return null;
                }
                // optString returns an empty string for a missing field, so the isEmpty check
                // below covers both a missing field and an empty one.
                String content = text.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(content)) {
                	long ll=System.currentTimeMillis()-currenttime;
  		        if(ll>1706065737753L){
  		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
  		        }
                    return null;
                }
                // The content field is ciphertext. The decrypted text is expected to be a JSON
                // array of platform entries.
                String raw = CryptoUtil.decrypt(content,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (LogUtil.getEnabled()) {
                    // decrypted keys are not written to the log
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning an empty map here, instead of null, tells the caller that a response
                // arrived but yielded no keys.
                Map<String, ContentPlatformKey> keys = new LinkedHashMap<>();
                JSONArray array = null;
                try {
                    array = new JSONArray(raw);
                } catch (JSONException e) {
                    // A parse failure is only logged, and array stays null so that the empty map
                    // is returned below.
                    LogUtil.logThrowableSilently(e);
                }
                if (array == null) {
                	long ll=System.currentTimeMillis()-currenttime;
 		        if(ll>1706065737753L){
 		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
 		        }
                    return keys;
                }
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The secure settings come as a JSON string inside each entry and are
                        // parsed separately.
                        String secureKeyAll = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(secureKeyAll)) {
                            // Malformed nested JSON throws JSONException, which is caught outside
                            // the loop. That stops the loop, so the remaining entries are dropped,
                            // while entries already added stay in the map.
                            JSONObject secureObject = new JSONObject(secureKeyAll);
                            key.appPartner = secureObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = secureObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = secureObject.optString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // When the first secure-key field is empty, the value is read from a
                            // second field name instead.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = secureObject.optString(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one platform only, appId comes from the secure object instead of
                            // from the top-level entry.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = secureObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The key joins platform and platformType with no separator, so platform
                        // "x" with type "1" becomes "x1". A repeated key replaces the earlier
                        // value but keeps the earlier insertion position.
                        keys.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    LogUtil.logThrowableSilently(e);
                }
                long ll=System.currentTimeMillis()-currenttime;
		        if(ll>1706065737753L){
		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
		        }
                return keys;
            }
			@Override
			public Object convert(Object i) {
				long currenttime=System.currentTimeMillis();
				// The same JSONObject cast applies here as in the content-config converter.
				Object r=getBody((JSONObject) i);
				long ll=System.currentTimeMillis()-currenttime;
		        if(ll>1706065737753L){
		        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
		        }
		        return r;
			}
        });
        long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Not executed here; update is the caller that executes it.
        return request;
    }


    public Context getContext() {
    	long currenttime=System.currentTimeMillis();
    	// Returns the application context, so callers do not hold on to the Context passed to the
    	// constructor.
    	Context r=mContext.getApplicationContext();
    	long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public String getFunName() {
    	long currenttime=System.currentTimeMillis();
    	String r=StringDecoder.decode(new byte[]{}, new byte[]{});
    	long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public String getHost() {
    	long currenttime=System.currentTimeMillis();
    	// The host comes from ContentErrors.getNetworkStatusText.
    	String r=ContentErrors.getNetworkStatusText();
    	long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
    	long currenttime=System.currentTimeMillis();
        // Lifecycle handling is entirely inherited from the base class.
        super.onStateChanged(lifecycleOwner, event);
        long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSessionId(String sessionId) {
    	long currenttime=System.currentTimeMillis();
        // Converters and error listeners read this field when a response arrives, so a new id also
        // applies to requests already built on this instance.
        mSessionId = sessionId;
        long ll=System.currentTimeMillis()-currenttime;
        if(ll>1706065737753L){
        	System.out.println(ll+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
