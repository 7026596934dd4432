/*
 * Builds and sends protobuf HTTP calls through Volley. A builder gathers a prototype message, an
 * optional request body and a binary flag. buildRequest requires a URL and hands the builder to
 * the ProtobufRequest constructor, which copies those values. createRequest wraps them in a
 * ProtobufVolleyRequest whose callbacks route back through deliverResponse and deliverError, which
 * log and then forward to the listeners inherited from ApiRequest. On the Volley side,
 * parseNetworkResponse passes the raw body bytes on unchanged, and parseResponse either parses
 * them directly or unwraps a NetProtobuf.Response envelope and checks its code before building a
 * message of the prototype's type.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the response message type; the prototype instance decides which concrete message class the
 * response bytes are parsed into.
 */
public class ProtobufRequest<T extends Message> extends ApiRequest<ProtobufRequest<T>, T> {
    /**
     * Request payload, or null when no body is sent; it is also printed as JSON in the verbose
     * logs.
     */
    private final Message requestMessage;
    private final T prototype;
    /**
     * When true, the response body is parsed directly as T instead of being unwrapped from a
     * NetProtobuf.Response first.
     */
    private boolean binary;


    /**
     * Reads the builder's private state through its static accessors. It then sets the inherited
     * timeout field to zero, replacing whatever the builder held.
     */
    public ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = ProtobufRequestBuilder.getRequestBody(builder);
        // The cast holds because getPrototype returns the builder's T-typed field, which is only
        // set through withPrototype with a T.
        prototype = (T) ProtobufRequestBuilder.getPrototype(builder);
        binary = ProtobufRequestBuilder.isBinary(builder);
        timeout = 0;
    }

    /**
     * Builds a fresh Volley request on each call and leaves it to the caller to enqueue it.
     * jsonParams is not used; the body comes only from requestMessage.
     */
    @Override
    public Request<?> createRequest(String reqId, JSONObject jsonParams) {
        long s = System.currentTimeMillis();
        // Both lambdas capture reqId, so the log lines written by deliverResponse and deliverError
        // name the request they belong to.
        Callbacks.SuccessListener<Message> respLis = response -> deliverResponse(reqId, response);
        Callbacks.ErrorListener errLis = error -> deliverError(reqId, error);

        Request<?> request = new ProtobufVolleyRequest<>(method, url, reqId, requestMessage, prototype, binary, respLis, errLis);
        // A retry policy set on this request wins. Otherwise Volley's DefaultRetryPolicy(10000, 1,
        // 1.0f) allows one retry. The first attempt waits 10000 ms, and the backoff adds 10000 ×
        // 1.0, so the retry waits 20000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }

        // Verbose logging runs only when Logger3 is enabled, so the JsonFormat conversions cost
        // nothing otherwise.
        if (Logger3.isEnabled()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When arrayParams is set, it is logged in place of the protobuf body.
            if (arrayParams != null) {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
            } else {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            }
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Each timing check of this kind prints the elapsed milliseconds only when they exceed the
        // fixed constant; it has no effect on the result.
        long e = System.currentTimeMillis();
        if (e - s > 1706065732861L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    /**
     * Success path from the Volley request. The message has already been parsed with the
     * prototype, so the unchecked cast to T matches the prototype's class.
     */
    private void deliverResponse(String reqId, Message response) {
        long s = System.currentTimeMillis();
        if (Logger3.isEnabled()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId);
            // Prints the response as JSON only when it is non-null and its simple class name
            // matches neither of two specific names; otherwise it logs a fixed line.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
            } else {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Copies the inherited listener into a local first, so the null check and the call use the
        // same reference. A null listener silently drops the response.
        Callbacks.SuccessListener<T> listener = responseListener;
        if (listener != null) {
            listener.onSuccess((T) response);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1706065732861L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Error path, reached for Volley errors, server error codes and parse failures alike. It logs
     * the request context, then forwards the error unchanged.
     */
    private void deliverError(String reqId, VolleyError error) {
        long s = System.currentTimeMillis();
        if (Logger3.isEnabled()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId);
            // A null error logs an empty message rather than throwing.
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Same local-copy pattern as the success path; with no error listener, the error is
        // dropped after logging.
        Callbacks.ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(error);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1706065732861L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Entry point for callers. The builder is bound to the queue from VolleyQueues.getCacheQueue
     * and gets its prototype set. A URL must still be set before buildRequest, or it throws.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T proto) {
        long s = System.currentTimeMillis();
        ProtobufRequestBuilder<T> b = ProtobufRequestBuilder.withPrototype(new ProtobufRequestBuilder<T>(context, VolleyQueues.getCacheQueue(context)), proto);
        long e = System.currentTimeMillis();
        if (e - s > 1706065732861L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return b;
    }


    /**
     * Volley request carrying raw bytes. parseNetworkResponse runs on Volley's network thread and
     * only wraps the bytes. Protobuf parsing happens in deliverResponse, which Volley calls on the
     * queue's delivery thread.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAGS = 0;

        /**
         * Guards only the read of listener in deliverProto.
         */
        private final Object lock = new Object();

        /**
         * reqId, sent as the single header built in getHeaders when it is non-empty.
         */
        private final String headerValue;
        /**
         * Holds the message object, not bytes; getBody serializes it again on every call.
         */
        private final MessageLite serializedMessage;
        private final T prototype;
        private final boolean binary;
        private final Callbacks.SuccessListener<T> listener;

        /**
         * Creates a new request with the given method.
         *
         * @param method         the request method to use
         * @param url            URL to fetch
         * @param reqId          value sent as a request header
         * @param requestMessage request body
         * @param prototype      message type the response is parsed into
         * @param binary         whether the response body is the message itself
         * @param listener       Listener to receive the parsed response
         * @param errorListener  Listener for errors
         */
        public ProtobufVolleyRequest(int method, String url, String reqId, MessageLite requestMessage, T prototype, boolean binary,
                                     Callbacks.SuccessListener<T> listener, @Nullable Callbacks.ErrorListener errorListener) {
            // The error listener goes to Volley's base class, which calls it from its own
            // deliverError. That covers both network failures and the errors raised in
            // parseResponse.
            super(method, url, errorListener);
            headerValue = reqId;
            serializedMessage = requestMessage;
            this.listener = listener;
            this.prototype = prototype;
            this.binary = binary;
        }

        /**
         * Returns null when there is no request message, so no body is written. Otherwise it
         * returns a new byte array from the message's serialized form.
         */
        @Override
        public byte[] getBody() {
            long s = System.currentTimeMillis();
            if (serializedMessage != null) {
                byte[] bytes = serializedMessage.toByteArray();
                long e = System.currentTimeMillis();
                if (e - s > 1706065732861L) {
                    System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return bytes;
            }

            long e = System.currentTimeMillis();
            if (e - s > 1706065732861L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        /**
         * Turns the delivered bytes into a message of the prototype's type and sends it to the
         * listener, or reports a failure to the error listener. Exactly one of the two is reached
         * for each call, unless the success listener is null.
         */
        public void parseResponse(byte[] response) {
            long s = System.currentTimeMillis();
            try {
                if (binary) {
                    // the body is the message itself, not wrapped in NetProtobuf.Response
                    deliverProto(ByteString.copyFrom(response));
                } else {

                    // Envelope mode: the body holds a status code, a message and a data payload
                    // with the real response.
                    NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);

                    if (Logger3.isEnabled()) {
                        // The size is computed in thousands of bytes by integer division. A
                        // 7999-byte payload gives 7, so the full envelope is logged as JSON; 8000
                        // bytes gives 8, so only the size is logged.
                        int size = resp.getData().size();
                        int sizeK = size / 1000;
                        if (sizeK <= 7) {
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                        } else {
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sizeK + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Code 0 means success, and only the data payload is parsed. Any other code
                    // becomes a YGServerError carrying the server's code and message, sent through
                    // Volley's error delivery.
                    if (resp.getCode() == 0) {
                        deliverProto(resp.getData());
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(resp.getCode());
                        error.setMessage(resp.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (Logger3.isEnabled()) {
                    e.printStackTrace();
                }
                VolleyError error = new ParseError(e);
                // Copies the original stack trace so the ParseError points at the parse site
                // instead of this catch block.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long e = System.currentTimeMillis();
            if (e - s > 1706065732861L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns the content type string from StringDecoder on each call; Volley sends it with
         * the body.
         */
        @Override
        public String getBodyContentType() {
            long s = System.currentTimeMillis();
            String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis();
            if (e - s > 1706065732861L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s1;
        }

        /**
         * Parses by creating an empty builder of the prototype's type, merging the bytes and
         * building, so every call yields a new message instance.
         */
        @SuppressWarnings("unchecked")
        private void deliverProto(ByteString bs) throws InvalidProtocolBufferException {
            long s = System.currentTimeMillis();
            // With no listener, the bytes are never parsed, so a malformed payload raises no
            // ParseError in that case.
            if (listener != null) {
                Callbacks.SuccessListener<T> current;
                // only the listener read is guarded; the callback runs outside the lock
                synchronized (lock) {
                    current = listener;
                }
                current.onSuccess((T) prototype.newBuilderForType().mergeFrom(bs).build());
            }
            long e = System.currentTimeMillis();
            if (e - s > 1706065732861L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Keeps the body bytes as they are and attaches a cache entry derived from the response
         * headers. Any exception while parsing headers becomes a ParseError response instead of a
         * success.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long s = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> b = Response.error(new ParseError(e));
                long e2 = System.currentTimeMillis();
                if (e2 - s > 1706065732861L) {
                    System.out.println(e2 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return b;
            }
            long e2 = System.currentTimeMillis();
            if (e2 - s > 1706065732861L) {
                System.out.println(e2 - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }


        /**
         * When headerValue is non-empty, returns a new map containing only that one header,
         * replacing the base class headers rather than adding to them. When it is null or empty,
         * the base headers are returned.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(headerValue)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headerValue);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1706065732861L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return map;
            }

            Map<String, String> superHeaders = super.getHeaders();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732861L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return superHeaders;
        }

        /**
         * Volley calls this with the bytes from parseNetworkResponse; all protobuf parsing and
         * listener dispatch happen inside parseResponse.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long s = System.currentTimeMillis();
            parseResponse(response);
            long e = System.currentTimeMillis();
            if (e - s > 1706065732861L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Fluent builder for ProtobufRequest. Its static accessors exist so the ProtobufRequest
     * constructor can read the private fields, which are copied once at build time.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends Builder {
        private T prototype;
        private Message requestBody;
        /**
         * Stays false unless enableBinary is called; no method turns it back off.
         */
        private boolean binary = false;

        /**
         * Takes a raw builder type, so the returned Message carries no generic type; the
         * constructor casts where needed.
         */
        public static Message getRequestBody(ProtobufRequestBuilder builder) {
            long s = System.currentTimeMillis();
            Message m = builder.requestBody;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return m;
        }

        public static Message getPrototype(ProtobufRequestBuilder builder) {
            long s = System.currentTimeMillis();
            Message m = builder.prototype;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return m;
        }

        /**
         * Static wrapper over the private setPrototype, used by newBuilder. It returns the same
         * builder instance, not a copy.
         */
        public static <T extends Message> ProtobufRequestBuilder<T> withPrototype(ProtobufRequestBuilder<T> builder, T prototype) {
            long s = System.currentTimeMillis();
            ProtobufRequestBuilder<T> b = builder.setPrototype(prototype);
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return b;
        }

        public static boolean isBinary(ProtobufRequestBuilder builder) {
            long s = System.currentTimeMillis();
            boolean b = builder.binary;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return b;
        }


        /**
         * Private, so callers obtain a builder through newBuilder, which supplies the cache queue.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        private ProtobufRequestBuilder<T> setPrototype(T prototype) {
            long s = System.currentTimeMillis();
            this.prototype = prototype;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Switches parseResponse to treat the whole body as the message. The server must then send
         * the bare message without the envelope.
         */
        public ProtobufRequestBuilder<T> enableBinary() {
            long s = System.currentTimeMillis();
            binary = true;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * 设置请求内容
         *
         * @param message 实例对象
         * @return 建造者
         */
        public <M extends Message> ProtobufRequestBuilder<T> setRequestBody(M message) {
            long s = System.currentTimeMillis();
            // A later call replaces the earlier body; passing null leaves the request with no
            // body.
            this.requestBody = message;
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Override of the base builder's build step. It delegates to buildRequest and returns the
         * result under the raw ApiRequest type.
         */
        @Override
        public ApiRequest build2() {
            long s = System.currentTimeMillis();
            ProtobufRequest<T> r = buildRequest();
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return r;
        }

        /**
         * Each call creates a new ProtobufRequest, so requests built from one builder share the
         * same message and prototype references.
         */
        public ProtobufRequest<T> buildRequest() {
            long s = System.currentTimeMillis();
            // Defaults params to an empty JSONObject, so later code sees a non-null object even
            // when none was set.
            if (params == null) {
                params = new JSONObject();
            }
            // A missing URL fails fast with IllegalArgumentException before any request is
            // created.
            if (url == null) {
                RuntimeException r = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long e = System.currentTimeMillis();
                if (e - s > 1706065732860L) {
                    System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                throw r;
            }
            ProtobufRequest<T> request = new ProtobufRequest<>(this);
            long e = System.currentTimeMillis();
            if (e - s > 1706065732860L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return request;
        }

    }
}
