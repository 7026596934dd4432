/*
 * Exposes methods to web pages in a dsbridge DWebView; each @JavascriptInterface method reads the
 * page's JSON arguments and either answers through a CompletionHandler or acts on the app without
 * a reply. onCreate must run first to store the web view and JS container that the tab-mask and
 * touch-area methods use. Data methods forward to the DataCenter singleton and reply with fastjson
 * strings trimmed to a requested count. UI work is moved to the main thread with ThreadUtils, and
 * app-wide changes are announced as EventBus events.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.TouchAreaReceiver;
import unnamed.StringDecoder;
import unnamed.InjectJSContainer;
import unnamed.DramaType;
import unnamed.TabMaskEvent;
import unnamed.Placeholder;
import unnamed.BalanceRefreshEvent;
import unnamed.MemberRefreshEvent;
import unnamed.WebInterfaceLifecycle;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebInterfaceLifecycle {

    private DWebView dWebView;
    private InjectJSContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void controlMainTabMask(JSONObject object) {
        // Calls with no arguments, or made before onCreate has stored the web view, are ignored.
        if (object == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(object.toString());
        // Bridge calls arrive off the main thread, and WebView methods such as getOriginalUrl must
        // run on the UI thread, so all of the work is moved there.
        ThreadUtils.runOnUiThread(() -> {
            final String originUrl = dWebView.getOriginalUrl();
            final String action = object.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final String reason = object.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // When the keys are missing, delay is 0 ms and duration is 250. The delay is applied
            // through runOnUiThreadDelayed, while the duration is only passed on inside the event.
            final long delay = object.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            final long duration = object.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 250);
            // 开启时通过事件交给主页处理，否则直接修改导航栏颜色
            if (ComponentManager.Companion.getInstance().getComponentConfig().useTabMaskEvent()) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // Two action values are recognised: the first posts a TabMaskEvent with true
                    // and the second one with false; any other action does nothing.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        EventBus.getDefault().post(new TabMaskEvent(true, reason, duration, originUrl));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        EventBus.getDefault().post(new TabMaskEvent(false, reason, duration, originUrl));
                    }
                }, delay);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // Without events, the same two actions set the top activity's navigation bar
                    // to the black or the white color resource.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_ffffff));
                    }
                }, delay);
            }
        });
    }

    @JavascriptInterface
    public void dramaHistory(JSONObject object, final CompletionHandler handler) {
        // maxCount defaults to 10. preferCache defaults to true, and then Long.MAX_VALUE is passed
        // instead of 30000 as the first DataCenter argument.
        int maxCount = object.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean preferCache = object.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestDramaListHistory(preferCache ? Long.MAX_VALUE : 30000, datas -> {
            // Example: 15 history items with maxCount 10 give a reply with the first 10, while 10
            // or fewer items are sent whole.
            if (datas.size() > maxCount) {
                handler.complete(JSON.toJSONString(datas.subList(0, maxCount)));
            } else {
                handler.complete(JSON.toJSONString(datas));
            }
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return null.
            return null;
        });
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject object, final CompletionHandler handler) {
        int maxCount = object.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean preferCache = object.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(preferCache ? Long.MAX_VALUE : 30000, datas -> {
            for (DramaType data : datas) {
                // Each type's dramaItems field is replaced by a subList view of its first maxCount
                // items, so every type stays in the reply with its items capped; for example, 25
                // items with maxCount 10 leave 10.
                if (data.dramaItems.size() > maxCount) {
                    data.dramaItems = data.dramaItems.subList(0, maxCount);
                }
            }
            handler.complete(JSON.toJSONString(datas));
            return null;
        });
    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject object, final CompletionHandler handler) {
        int maxCount = object.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean preferCache = object.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(preferCache ? Long.MAX_VALUE : 30000, datas -> {
            for (DramaType data : datas) {
                // Same per-type trimming as requestAllDramaListByFirstHeatType, applied to the
                // list from requestAllDramaListByHeatType.
                if (data.dramaItems.size() > maxCount) {
                    data.dramaItems = data.dramaItems.subList(0, maxCount);
                }
            }
            handler.complete(JSON.toJSONString(datas));
            return null;
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject object, final CompletionHandler handler) {
        DataCenter.Companion.getInstance().checkIsMember((aBoolean) -> {
            // The Boolean result is sent to the page as its JSON text.
            handler.complete(JSON.toJSONString(aBoolean));
            return null;
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject object, final CompletionHandler handler) {
        // Replies with the Boolean from fetchDefault, in the same JSON form as isMemberUser.
        DataCenter.Companion.getInstance().fetchDefault(aBoolean -> {
            handler.complete(JSON.toJSONString(aBoolean));
            return null;
        });
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject object) {
        if (object == null) {
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(object.toString());
        String areas = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The areas value is a JSON array string, parsed into DisableTouchAreaBean items on the
        // calling thread before the UI hand-off.
        final List<DisableTouchAreaBean> disableTouchAreas = JSON.parseArray(areas, DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // Only a container that implements TouchAreaReceiver takes the areas; otherwise,
            // including before onCreate, the parsed list is dropped.
            if (injectJSContainer instanceof TouchAreaReceiver) {
                ((TouchAreaReceiver) injectJSContainer).setDisableTouchAreas(disableTouchAreas);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject object) {
        if (object == null) {
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(object.toString());
        String state = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // An empty or missing state does nothing, and any other state is first stored in the float
        // window.
        if (!TextUtils.isEmpty(state)) {
            DramaCommonWebView.CommonWebViewCompanion.getFloatWindow().updateState(state);
            // The checks below are independent, so one state may trigger several: two values
            // refresh the balance, one refreshes membership, and one posts Placeholder and closes
            // the play activity by its simple class name.
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state) ||
                StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new BalanceRefreshEvent());
            }
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new MemberRefreshEvent());
            }
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new Placeholder());
                DramaCommonWebView.CommonWebViewCompanion.getFloatWindow().finishActivity(DramaPlayActivity.class.getSimpleName());
            }
        }
    }

}
