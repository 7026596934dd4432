/*
 * Provides the static entry points of the ad layer. A one-time initialize registers modules, sets
 * logging and creates the shared ad display instance, and getInstance hands that instance to
 * callers. Until initialize has run on the main process, getInstance returns a fresh adapter
 * instead. Each method apart from the constructor measures its own run time and prints it only
 * when it exceeds a fixed limit.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * 广告相关的方法
 */
public final class AdSdk {

    /**
     * Throws on every call, so the class cannot be instantiated even by reflection, and all
     * members are used statically.
     */
    private AdSdk() {
        throw new RuntimeException(AdSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Guards initialize: it is set once a main-process call gets past both early returns, and it
     * is never reset.
     */
    private static boolean initialized = false;

    public static void initialize(Application application, AdContentParams params) {
        long startTime = System.currentTimeMillis();
        // A repeated call only logs an error and returns, leaving modules, logging and instance as
        // the first call set them.
        if (initialized) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Calls from a secondary process log and return without setting the flag, so a later
        // main-process call can still initialize.
        if (!AppSdk.isMainProcess(application)) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is raised before checkPreconditions, so if that check throws, later calls take
        // the early return instead of retrying.
        initialized = true;
        // Runs before setEnabled below, so it sees the logging state from before this call, not
        // the one requested in params.
        checkPreconditions();
        ModuleRegistry.initModules(application, params);
        // A null params turns logging off; otherwise the params value decides.
        LogUtil.setEnabled(params == null ? false : params.isLogEnabled());
        // From here on, getInstance returns this shared displayer instead of a temporary adapter.
        instance = new AdDisplayer();
        ContentNetworkController.update(application);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732401L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verifies nothing while logging is off. Otherwise it throws a RuntimeException when the app
     * layer is neither initializing nor initialized. It also throws, after reporting an error,
     * when the device-info provider gives an SDK version code below 30001.
     */
    private static void checkPreconditions() {
        long startTime = System.currentTimeMillis();
        if (!LogUtil.getEnabled()) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AppSdk.isInitializing() && !AppSdk.isInitialized()) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        int sdkVersion = ServiceLocator.getInstance(DeviceInfoProvider.class).getSDKVersionCode();
        if (sdkVersion < 30001) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732401L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getVersionName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732401L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Returns the fixed code 3001; it is not read from DeviceInfoProvider.
     */
    public static int getSdkVersionCode() {
        long startTime = System.currentTimeMillis();
        int code = 3001;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732401L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * 广告显示的 实例
     */

    private static AdShowListener instance;

    /**
     * Before initialize sets instance, this logs an error and builds a new adapter that is never
     * stored, so two early calls receive different objects.
     */
    @NonNull
    public static AdShowListener getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdShowListener.AdShowListenerAdapter adShowListenerAdapter = new AdShowListener.AdShowListenerAdapter();
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1706065732401L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adShowListenerAdapter;
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732401L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

}
