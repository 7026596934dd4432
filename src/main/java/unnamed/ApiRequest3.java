/*
 * Wraps an ApiRequest2 core, registers itself as the core's success and error listener, and fans
 * each result out to two pairs of listeners. Raw JSON goes to the listener taken from the
 * superclass at construction, and, when a transformer is set, a converted T goes to the typed
 * listener. Set the transformer and listeners before execute or loginThenExecute, since the core
 * reports back only through onSuccess and onError.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class ApiRequest3<T> extends ApiRequest4 implements Callbacks.SuccessListener<JSONObject>, Callbacks.ErrorListener {
    private final ApiRequest2 core;
    private final Callbacks.SuccessListener<JSONObject> defaultSuccessListener;
    private final Callbacks.ErrorListener defaultErrorListener;
    private Converter2<T, JSONObject> transformer;
    private Callbacks.SuccessListener<T> successListener2;
    private Callbacks.ErrorListener errorListener2;
    private String token;

    public ApiRequest3(AdRequest3 AdRequest3) {
        super(AdRequest3.requestBuilder);
        core = new ApiRequest2(AdRequest3);
        // The inherited listeners are copied once here, and dispatch in this class uses only these
        // copies.
        defaultSuccessListener = successListener;
        defaultErrorListener = errorListener;
        // Routing the core's callbacks through this object is what lets them reach both listener
        // pairs.
        core.setSuccessListener(this);
        core.setErrorListener(this);
    }

    public ApiRequest3<T> setTransformer(Converter2<T, JSONObject> transformer) {
        this.transformer = transformer;
        return this;
    }

    public ApiRequest3<T> setSuccessListener(Callbacks.SuccessListener<T> successListener) {
        this.successListener2 = successListener;
        return this;
    }

    public final void execute() {
        core.send();
    }

    public ApiRequest3<?> setErrorListener(Callbacks.ErrorListener errorListener) {
        this.errorListener2 = errorListener;
        return this;
    }

    public final void loginThenExecute() {
        UserService userService;
        try {
            userService = ServiceLocator.getInstance(UserService.class);
        } catch (Exception e) {
            // Without a UserService the request is dropped after logging, and no listener is
            // notified.
            LogUtil.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        UserInfo userInfo = userService.getUserInfo();
        // When there is no user info or its user id is empty, the user info is fetched first and
        // the request is sent only after that succeeds; a failed fetch goes through this class's
        // onError.
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserId())) {
            userService.fetchUserInfo(new Callbacks.SuccessListener<UserInfo>() {

                @Override
                public void onSuccess(UserInfo info) {
                    execute();
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    ApiRequest3.this.onError(error);
                }
            });
        } else {
            execute();
        }
    }

    public void dispatchResponse(final JSONObject response) {
        if (defaultSuccessListener != null) {
            RunTimer.runTimed(new Runnable() {
                @Override
                public void run() {
                    defaultSuccessListener.onSuccess(response);
                }
            });
        }
        // The typed listener is reached only when a transformer is set; conversion runs on the
        // calling thread before anything is scheduled, even when no typed listener exists.
        if (transformer != null) {
            final T o = transformer.convert(response);
            if (successListener2 != null) {
                RunTimer.runTimed(new Runnable() {
                    @Override
                    public void run() {
                        successListener2.onSuccess(o);
                    }
                });
            }
        }
    }

    @Override
    public JSONObject buildParams() {
        return core.buildParams();
    }

    @Override
    public String buildBody(boolean useJson) {
        try {
            // If the core throws, the token from the previous successful call is returned, or null
            // if there was none.
            token = core.buildBody(useJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    @Override
    public void onError(final VolleyError error) {
        // Both listeners receive the same wrapped error from a single scheduled task, with the
        // default listener first.
        final VolleyError errorWithMessage = ContentErrors.withDefaultMessage(error);

        RunTimer.runTimed(new Runnable() {
            @Override
            public void run() {
                if (defaultErrorListener != null) {
                    defaultErrorListener.onError(errorWithMessage);
                }

                if (errorListener2 != null) {
                    errorListener2.onError(errorWithMessage);
                }
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response) {
        dispatchResponse(response);
    }

    public final void cancel() {
        core.cancel();
    }

}
