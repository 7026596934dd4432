/*
 * Builds the two scene configuration requests, one per scene type, on top of the lifecycle-bound
 * base controller. Each getter puts the scene id and one fixed field into a JSON body and resolves
 * a URL with getUrl. It builds a typed request tagged with that URL and a limit of 1. It then
 * installs an anonymous converter that turns the response JSON into a SceneConfig. The requests
 * are returned unsent; the caller executes them. Both converters copy the same five string fields
 * from the response and stamp the scene id that was requested.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.LogUtil;
import unnamed.ApiRequest3;
import unnamed.ContentErrors;
import unnamed.Converter2;

/**
 * Final, so the lifecycle handling inherited from the base class cannot be changed further down.
 */
public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Adds nothing beyond the base destroy, which unregisters the lifecycle observer.
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The name is decoded on every call rather than cached.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host is whatever ContentErrors.getNetworkTip returns at call time, so changing that
        // call changes where these requests point.
        String host = ContentErrors.getNetworkTip();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * 获取橘享玩配置
     */
    public ApiRequest3<SceneConfig> getJuXiangWanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        // The request body is fixed before the request object exists.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // A failed put is only logged. The request is still built, possibly with a partial
            // body.
            LogUtil.logThrowableSilently(e);
        }
        // Resolved once, then used both as the request tag and, through the final capture, in the
        // converter's debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiRequest3<SceneConfig> request = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setLimit(1)
                .typed();
        // The converter captures sceneId and url. Every SceneConfig it produces carries the id
        // this method was called with.
        parse(request, new Converter2<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject jsonObject) {
                long convertStart = System.currentTimeMillis();
                SceneConfig config = parseConfig(jsonObject);
                long convertElapsed = System.currentTimeMillis() - convertStart;
                if (convertElapsed > 1706065737757L) {
                    System.out.println(convertElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long parseStart = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // A null response yields an empty SceneConfig whose sceneId is also left unset,
                // unlike the normal path.
                if (jsonObject == null) {
                    long parseElapsed = System.currentTimeMillis() - parseStart;
                    if (parseElapsed > 1706065737757L) {
                        System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                // The debug line containing the URL and full body is written only when LogUtil
                // logging is enabled.
                if (LogUtil.getEnabled()) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }
                // This call runs regardless of the LogUtil switch and writes the full response
                // body at error level.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                // JSONObject.optString returns an empty string for a missing key, so absent fields
                // become empty strings, never null.
                config.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Taken from the method argument, not the response, so the config always matches
                // the requested scene.
                config.sceneId = sceneId;
                long parseElapsed = System.currentTimeMillis() - parseStart;
                if (parseElapsed > 1706065737757L) {
                    System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * 获取小蛮配置
     */
    public ApiRequest3<SceneConfig> getXiaomanConfig(final String sceneId) {
        long startTime = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            LogUtil.logThrowableSilently(e);
        }
        // The URL is resolved per call and captured for the converter's debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiRequest3<SceneConfig> request = newContentRequest()
                .setJsonObject(jsonObject)
                .setTag(url)
                .setLimit(1)
                .typed();
        parse(request, new Converter2<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject jsonObject) {
                long convertStart = System.currentTimeMillis();
                SceneConfig config = parseConfig(jsonObject);
                long convertElapsed = System.currentTimeMillis() - convertStart;
                if (convertElapsed > 1706065737757L) {
                    System.out.println(convertElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long parseStart = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // As in the other converter, a null response returns an empty config without the
                // sceneId.
                if (jsonObject == null) {
                    long parseElapsed = System.currentTimeMillis() - parseStart;
                    if (parseElapsed > 1706065737757L) {
                        System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                // Unlike the JuXiangWan converter, no unconditional Log.e follows, so the body is
                // logged only when LogUtil is enabled.
                if (LogUtil.getEnabled()) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }
                config.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                config.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The requested scene id is stamped onto the parsed config.
                config.sceneId = sceneId;
                long parseElapsed = System.currentTimeMillis() - parseStart;
                if (parseElapsed > 1706065737757L) {
                    System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Delegates so that ON_DESTROY still triggers destroy through the base class.
        super.onStateChanged(source, event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
