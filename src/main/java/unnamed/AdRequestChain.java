package unnamed;

import android.content.Context;

import com.android.volley.Request;

/**
 * 竞价上报请求：向平台下发的胜出/失败/曝光通知地址发一个 GET，结果交给成功/失败回调。
 * 由 {@link #create(Context)}（或 {@link #of(Context)}）得到建造者，build() 后 request()/start()/execute() 发出。
 */
public class AdRequestChain {
    private final Context context;
    private final String url;
    private final Callbacks.Listener<String> successListener;
    private final Callbacks.ErrorListener errorListener;

    private AdRequestChain(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder of(Context context) {
        return create(context);
    }

    public String getUrl() {
        return url;
    }

    /** 发出请求；地址为空时直接回调失败 */
    public void request() {
        if (url == null || url.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new com.android.volley.VolleyError("empty url"));
            }
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (successListener != null) {
                        successListener.onResponse(response);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                });
        VolleyQueues.getCacheQueue(context).add(stringRequest);
    }

    public void start() {
        request();
    }

    public void execute() {
        request();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private Callbacks.Listener<String> successListener;
        private Callbacks.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder successListener(Callbacks.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder onSuccess(Callbacks.Listener<String> listener) {
            return successListener(listener);
        }

        public Builder errorListener(Callbacks.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder onError(Callbacks.ErrorListener listener) {
            return errorListener(listener);
        }

        public AdRequestChain build() {
            return new AdRequestChain(this);
        }
    }
}
