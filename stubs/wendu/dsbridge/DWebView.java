// Small working replacement for DSBridge's DWebView (wendu.dsbridge, not served): a WebView that exposes
// registered native objects to the page's JS and calls the page's JS handlers through the real WebView.
//
// JS calls a native method as  window._dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: cb}));
// the method is looked up on the object registered under the namespace ("" for none), must carry
// @JavascriptInterface, and takes (arg) or (arg, CompletionHandler). A synchronous method's return value is returned
// as {"code":0,"data":value}; an asynchronous one answers through the handler, which calls window[cb](value) on the
// page. Native code calls a JS handler with callHandler(method, args[, handler]).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callId = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /** Registers a native object's @JavascriptInterface methods under a namespace ("" or null for none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Runs a JS call of a native method; returns the JSON answer ({@code code} 0 on success, -1 when not found). */
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String namespace = "";
            String name = methodName == null ? "" : methodName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method async = findMethod(target.getClass(), name, true);
            if (async != null) {
                async.setAccessible(true);
                async.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(callback, value, false);
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = findMethod(target.getClass(), name, false);
            if (sync == null) {
                return ret.toString();
            }
            sync.setAccessible(true);
            Object value = sync.getParameterTypes().length == 0 ? sync.invoke(target) : sync.invoke(target, data);
            ret.put("code", 0);
            ret.put("data", value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> type, String name, boolean async) {
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (async && p.length == 2 && p[1] == CompletionHandler.class) {
                return m;
            }
            if (!async && p.length <= 1) {
                return m;
            }
        }
        return null;
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        String arg = value == null ? "null" : JSONObject.quote(String.valueOf(value));
        String script = "window." + callback + "&&window." + callback + "(" + arg + ");"
                + (complete ? "delete window." + callback + ";" : "");
        evaluate(script);
    }

    /** Calls a handler the page registered in JS ({@code window._dsf[method]}). */
    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object a : args) {
                array.put(a);
            }
        }
        int id = ++callId;
        String script = "window._handleMessageFromNative&&window._handleMessageFromNative("
                + JSONObject.quote(new JSONObject(new HashMap<String, Object>() {{
                    put("method", method);
                    put("callbackId", id);
                    put("data", array.toString());
                }}).toString()) + ");";
        evaluate(script, handler == null ? null : (ValueCallback<String>) value -> handler.onValue((T) value));
    }

    /** Runs a script on the page (on the main thread). */
    public void evaluateJavascript(String script) {
        evaluate(script);
    }

    private void evaluate(String script) {
        evaluate(script, null);
    }

    private void evaluate(final String script, final ValueCallback<String> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, callback);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, callback));
        }
    }

    /** The answer of a JS handler called from native code. */
    public interface OnReturnValue<T> {
        void onValue(T retValue);
    }
}
