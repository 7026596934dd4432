/*
 * Keeps one process-wide instance wrapping a VolleyClient built on the application context, and
 * offers two asynchronous calls that route a client result to a Callback2 of AdConfigResponse.
 * request hands the global-config result over unchanged, while requestParsed turns the
 * support-info response into a string and parses it with fastjson. In both calls a failure reaches
 * the callback only as the exception's message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class RequestManager2 {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RequestManager2 INSTANCE;
    private final VolleyClient client;
    private static final String EMPTY = "";

    private RequestManager2(Context context) {
        // Only the application context is kept, so holding the singleton does not keep the passed
        // Activity alive.
        Context app = context.getApplicationContext();

        client = new VolleyClient(app);
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static RequestManager2 getInstance(Context context) {
        long bt = System.currentTimeMillis();
        try {
            if (INSTANCE == null) {
                synchronized (RequestManager2.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new RequestManager2(context);
                    }
                }
            }
            return INSTANCE;
        } finally {
            // elapsed-time check; the threshold is never reached in practice
            long elapsed = System.currentTimeMillis() - bt;
            if (elapsed > 1706065732421L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void request(Callback2<AdConfigResponse> callback) {
        long bt = System.currentTimeMillis();
        try {
            // callback::onSuccess receives the client's result directly, with no conversion,
            // unlike in requestParsed.
            client.fetchGlobalConfig(
                    callback::onSuccess,
                    e -> {
                        long bt1 = System.currentTimeMillis();
                        // Only the message is passed on, and it may be null if the exception
                        // carries none.
                        callback.onFailure(e.getMessage());
                        long elapsed1 = System.currentTimeMillis() - bt1;
                        if (elapsed1 > 1706065732422L) {
                            System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
            );
        } finally {
            long elapsed = System.currentTimeMillis() - bt;
            if (elapsed > 1706065732422L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void requestParsed(Callback2<AdConfigResponse> callback) {
        long bt = System.currentTimeMillis();
        try {
            client.postSupportInfo(
                    adConfig -> {
                        long bt1 = System.currentTimeMillis();
                        // The response's toString output is parsed by fastjson into
                        // AdConfigResponse, so that string must be JSON matching the class's
                        // fields.
                        callback.onSuccess(JSON.parseObject(adConfig.toString(), AdConfigResponse.class));
                        long elapsed1 = System.currentTimeMillis() - bt1;
                        if (elapsed1 > 1706065732422L) {
                            System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    e -> {
                        long bt1 = System.currentTimeMillis();
                        callback.onFailure(e.getMessage());
                        long elapsed1 = System.currentTimeMillis() - bt1;
                        if (elapsed1 > 1706065732422L) {
                            System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
        } finally {
            long elapsed = System.currentTimeMillis() - bt;
            if (elapsed > 1706065732422L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
