/*
 * Forwards key and data pairs to the AppEventTracker singleton, either directly through storeData
 * or on the shared TaskExecutor2 pool through storeDataInBackground, which calls storeDataSync
 * there. fetchConfig separately issues a bodiless request to a caller-given URL and only logs a
 * fixed message on success.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据存储器，支持在后台线程处理
 */
public class ConfigStoreSaver extends BaseApi{
    public ConfigStoreSaver(Context context) {
        super(context);
    }

    /**
     * 同步存储数据
     */
    private void storeDataSync(String key, JSONObject data) {
        long begin=System.currentTimeMillis();
        // Delegates so background and direct calls share one reporting step.
        storeData(key, data);
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732788L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long begin=System.currentTimeMillis();
        String function_name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732788L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  function_name;
    }


    public void storeDataInBackground(String key, JSONObject data) {
        long begin=System.currentTimeMillis();
        // Returns at once; key and data are captured by the lambda and reported later on the
        // shared executor, so data should not be mutated after this call.
        TaskExecutor2.executeOnShared(() -> {
            storeDataSync(key, data);
        });
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732788L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void storeData(String key, JSONObject data) {
        long begin=System.currentTimeMillis();
        // The tracker is fetched on each call with the inherited mContext.
        AppEventTracker eventTracker = AppEventTracker.getInstance(mContext);
        eventTracker.report(key, data);
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732788L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public void fetchConfig(String targetUrl) {

        long begin=System.currentTimeMillis();
        // Method code 0 is Volley's GET constant, and json(null) sends no body.
        requestBuilder()
                .url(targetUrl)
                .method(0)
                .json(null)
                .success(response -> {
                    long begin_in=System.currentTimeMillis();
                    Logger3.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long end_in=System.currentTimeMillis()-begin_in;
                    if(end_in>1706065732788L){
                        System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .request();
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732788L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
