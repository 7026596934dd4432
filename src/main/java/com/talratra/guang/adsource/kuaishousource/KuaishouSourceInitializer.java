/*
 * Registers one ad-source description with AdSourceManager when androidx.startup runs this
 * initializer. create delegates to initSource, which builds a MethodInfo with newAdSourceInfo and
 * stores it through AdSourceManager.putConfig. The description names KsAdapter as the owner class
 * and PrimaryAdLoaderFactory as the return type. The initializer declares no dependencies, so the
 * startup library may run it in any order relative to other initializers.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.KsAdapter;
import unnamed.MethodInfo;
import unnamed.PrimaryAdLoaderFactory;
import unnamed.StringDecoder;

public class KuaishouSourceInitializer implements Initializer<Boolean> {
    /**
     * Builds a new MethodInfo on each call, filling the method name and signature from decoded
     * strings, the owner and return classes, and a fixed modifiers value; nothing is cached.
     */
    private MethodInfo newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        MethodInfo methodInfo = new MethodInfo();
        methodInfo.methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        methodInfo.ownerClass = KsAdapter.class;
        methodInfo.returnType = PrimaryAdLoaderFactory.class;
        methodInfo.modifiers = 30002;
        methodInfo.signature = StringDecoder.decode(new byte[]{}, new byte[]{});
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065732123l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodInfo;
    }

    /**
     * Called by androidx.startup; the Boolean it returns is whatever initSource gives back.
     */
    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        Boolean result = initSource(context);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065732123l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // An empty list means the startup library does not need to initialise any other component
        // before this one.
        List<Class<? extends androidx.startup.Initializer<?>>> result = Collections.emptyList();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065732123l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Registration takes no information from the context; the source description is built and
     * handed to AdSourceManager in one step.
     */
    @NonNull
    public Boolean initSource(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        AdSourceManager.putConfig(newAdSourceInfo());
        // The result is fixed at true, so a caller cannot tell from it whether putConfig accepted
        // the entry.
        Boolean result = true;
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065732123l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
