/*
 * Declares the module contract for the JuXiangWan scene: callers register a ResultCallback15
 * listener, pass a JuXiangWanLabel to show, and call startSdk with an Activity and a SceneConfig.
 * The nested DefaultModule is a fallback whose three methods only report the same fixed error
 * message through LogUtil. It never stores the listener or label and never starts anything, so no
 * callback ever reaches the caller through it.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.StringDecoder;
import unnamed.LogUtil;
import unnamed.ResultCallback15;
import unnamed.ModuleDescriptor;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this interface.
 */
@Keep
public interface IJuXiangWanSceneModule extends ModuleDescriptor {

    void setListener(ResultCallback15 resultCallback);

    void setShowModule(JuXiangWanLabel label);

    void startSdk(Activity activity, SceneConfig sceneConfig);

    /**
     * Final fallback implementation built on the shared default descriptor; it also carries Keep
     * so it survives shrinking.
     */
    @Keep
    final class DefaultModule extends ModuleDescriptor.DefaultModuleDescriptor implements IJuXiangWanSceneModule {

        /**
         * Computed once when the class loads and shared by all three methods, so each call reports
         * the identical message.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void setListener(ResultCallback15 resultCallback) {
            long startTime = System.currentTimeMillis();
            // The callback is dropped after reporting, so a caller waiting on the listener gets no
            // result.
            LogUtil.reportError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737750L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            long startTime = System.currentTimeMillis();
            // The label is ignored; nothing is shown.
            LogUtil.reportError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737750L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            // Both arguments are ignored and no SDK is started, even with a valid activity and
            // config.
            LogUtil.reportError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737750L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
