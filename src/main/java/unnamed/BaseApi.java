/*
 * Base for API classes that build request URLs and send Volley requests whose results are parsed
 * into models. A subclass supplies getFunName(). Every URL helper passes a host from
 * TacticsController, that name and a path to TacticsController.generateUrl. get and post hand this
 * object to ApiRequestHelper.requestModel, and requestBuilder gives ApiRequest4.Builder the same
 * context and queue. Both fields are set in the constructor and cleared by destroy, so any call
 * made after destroy sees them as null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApi {

    /**
     * Comes from VolleyQueues.getCacheQueue and is null after destroy, which also cancels what is
     * queued in it.
     */
    public RequestQueue mRequestQueue;
    public Context mContext;

    public BaseApi(Context context) {
        // Keeps the application context rather than the Context passed in, so the instance does
        // not hold on to a caller such as an Activity. The queue lookup below uses this same
        // object.
        mContext = context.getApplicationContext();
        mRequestQueue = VolleyQueues.getCacheQueue(mContext);
    }

    /**
     * Builds the default URL through the two-argument getUrl. getFunName() is read on every call,
     * and the host comes from getHost().
     */
    public String getUrl(String path) {
        long start0=System.currentTimeMillis();
        
        String result = getUrl(getFunName(), path);
        long end0=System.currentTimeMillis();
long cost0=end0-start0;
if(cost0>1706065732850L){

            System.out.println(cost0+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Returns the simple name of the runtime subclass, so each concrete API has its own tag. For
     * example, a subclass named LoginApi yields "LoginApi".
     */
    public String getTag() {
        long start1=System.currentTimeMillis();
        
        String result = this.getClass().getSimpleName();
        long end1=System.currentTimeMillis();
long cost1=end1-start1;
if(cost1>1706065732851L){

            System.out.println(cost1+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Each subclass must return this name, which goes between host and path in every URL this
     * class builds.
     */
    public abstract String getFunName();

    /**
     * Releases the queue and context. Afterwards, requestBuilder passes null to
     * ApiRequest4.Builder.create.
     */
    public void destroy() {
        long start2=System.currentTimeMillis();
        // Because of this null check, a second destroy call skips cancellation.
        if (mRequestQueue != null) {
            // The filter returns true for every request, so all pending requests in this queue are
            // cancelled, not only those tagged by this API.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long start0=System.currentTimeMillis();
                    
boolean result = true;
                    long end0=System.currentTimeMillis();
long cost0=end0-start0;
if(cost0>1706065732850L){

                        System.out.println(cost0+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}                    
return result;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
        long end2=System.currentTimeMillis();
long cost2=end2-start2;
if(cost2>1706065732850L){

            System.out.println(cost2+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }

    /**
     * Sends a GET request; method code 0 matches Volley's Request.Method.GET. rawCallback may be
     * null and receives the raw JSONObject. callback receives the result as an ApiResponse of
     * clazz. tag is passed to ApiRequestHelper as given.
     */
    public <T extends BaseModel> void get(Object tag, String path, Class<T> clazz,
                                          @Nullable ResultCallback6<JSONObject> rawCallback,
                                          @NonNull ResultCallback6<ApiResponse<T>> callback) {
        long start3=System.currentTimeMillis();
        
        ApiRequestHelper.requestModel(this, tag, 0, path, clazz, rawCallback, callback);
        long end3=System.currentTimeMillis();
long cost3=end3-start3;
if(cost3>1706065732851L){

            System.out.println(cost3+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }

    /**
     * Same as get except for method code 1, which is Volley's Request.Method.POST.
     */
    public <T extends BaseModel> void post(Object tag, String path, Class<T> clazz,
                                           @Nullable ResultCallback6<JSONObject> rawCallback,
                                           @NonNull ResultCallback6<ApiResponse<T>> callback) {
        long start4=System.currentTimeMillis();
        
        ApiRequestHelper.requestModel(this, tag, 1, path, clazz, rawCallback, callback);
        long end4=System.currentTimeMillis();
long cost4=end4-start4;
if(cost4>1706065732851L){

            System.out.println(cost4+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }

    /**
     * Returns a builder bound to this API's context and queue, for requests that get and post do
     * not cover.
     */
    public ApiRequest4.Builder requestBuilder() {
        long start5=System.currentTimeMillis();
        
        ApiRequest4.Builder result = ApiRequest4.Builder.create(mContext, mRequestQueue);
        long end5=System.currentTimeMillis();
long cost5=end5-start5;
if(cost5>1706065732851L){

            System.out.println(cost5+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Joins host, funName and path through TacticsController.generateUrl. getHost() is read on
     * each call, so a subclass that overrides it changes every URL built here and by getUrl(path).
     */
    public String getUrl(String funName, String path) {
        long start6=System.currentTimeMillis();
        
        String result = TacticsController.generateUrl(getHost(), funName, path);
        long end6=System.currentTimeMillis();
long cost6=end6-start6;
if(cost6>1706065732850L){

            System.out.println(cost6+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Default host, which subclasses may override. The value comes from
     * TacticsController.getLocalNum().
     */
    public String getHost() {
        long start7=System.currentTimeMillis();
        
        String result = TacticsController.getLocalNum();
        long end7=System.currentTimeMillis();
long cost7=end7-start7;
if(cost7>1706065732850L){

            System.out.println(cost7+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Same as getUrl(path), but the host is TacticsController.getOperatorName() and getHost() is
     * not used.
     */
    public String getHostCommerceNew(String path) {
        long start8=System.currentTimeMillis();
        
        String result = TacticsController.generateUrl(TacticsController.getOperatorName(), getFunName(), path);
        long end8=System.currentTimeMillis();
long cost8=end8-start8;
if(cost8>1706065732850L){

            System.out.println(cost8+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Same as getUrl(path), but the host is TacticsController.getGetAd() and getHost() is not
     * used.
     */
    public String getNewUrl(String path) {
        long start9=System.currentTimeMillis();
        
        String result = TacticsController.generateUrl(TacticsController.getGetAd(), getFunName(), path);
        long end9=System.currentTimeMillis();
long cost9=end9-start9;
if(cost9>1706065732850L){

            System.out.println(cost9+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    /**
     * Same as getUrl(path), but the host is TacticsController.getModelCode() and getHost() is not
     * used.
     */
    public String getHostXmsensors(String path) {
        long start10=System.currentTimeMillis();
        
        String result = TacticsController.generateUrl(TacticsController.getModelCode(), getFunName(), path);
        long end10=System.currentTimeMillis();
long cost10=end10-start10;
if(cost10>1706065732850L){

            System.out.println(cost10+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }
}
