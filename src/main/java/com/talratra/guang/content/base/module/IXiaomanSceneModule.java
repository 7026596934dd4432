/*
 * Declares the module contract for the Xiaoman scene, which loads an entrance object by scene id
 * and a fragment from an activity, origin info, scene id and config JSON. The nested DefaultModule
 * reports a fixed error through LogUtil on each call. It then returns a newly created placeholder
 * object, so callers always receive a usable instance rather than null.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.StringDecoder;
import unnamed.LogUtil;
import unnamed.ModuleDescriptor;

@Keep
public interface IXiaomanSceneModule extends ModuleDescriptor {

    XiaomanEntrance loadEntrance(String sceneId);

    XiaomanFragment loadFragment(Activity activity, String originInfo, String sceneId, String configJson);

    @Keep
    final class DefaultModule extends ModuleDescriptor.DefaultModuleDescriptor implements IXiaomanSceneModule {
        /**
         * Created once at class load and reused by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String sceneId) {
            long startTime = System.currentTimeMillis();
            LogUtil.reportError(ERROR_MSG);
            // A fresh FunctionXiaomanEntrance is built on every call. Two calls never share an
            // instance, and the sceneId plays no part in it.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737751L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String originInfo, String sceneId, String configJson) {
            long startTime = System.currentTimeMillis();
            LogUtil.reportError(ERROR_MSG);
            // All four arguments are ignored; each call returns a new SimpleXiaomanFragment.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737751L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
