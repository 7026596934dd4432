/*
 * Keeps a single registry of ad loaders, one per ad source, and starts and reports on their
 * loading. The constructor fills the registry in `registerAll`, which registers a fixed list of
 * sources from `AdConfigHolder` credentials. It may then start every loader through `startAll`.
 * `initFromConfigs` adds further sources from `AdSourceConfigCache`, either through
 * `AdLoaderFactory` or by reflective instantiation of a class in `adapterClasses`. The `adapters`
 * map and the upper-cased `enabledKeys` set are the shared state that every lookup, load and
 * report reads, and neither is guarded by a lock. A separate static cache maps method names to
 * `MethodInfo` entries.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    /**
     * Created lazily by `getInstance`; `requireInstance` throws until it has been set.
     */
    private static AdSourceManager instance;
    /**
     * Source of the credentials that `registerAll` passes to each fixed registration.
     */
    private AdConfigHolder config;
    /**
     * Loaders by source key. `registerAdapter` stores them under the key exactly as given, while
     * the reflective path stores them under the loader's own `getPlatformName()`.
     */
    private Map<String, BaseAdLoader2> adapters;
    /**
     * Upper-cased keys of sources that got a real loader, not the `UnitAdLoader` placeholder. It
     * is never cleared, so keys survive a rebuild of `adapters` in `registerAll`.
     */
    private Set<String> enabledKeys;
    /**
     * Set by the first `startAll` that runs, whether or not any loader actually began loading;
     * later calls then return at once.
     */
    private boolean initialized = false;

    /**
     * Names that `startAll` walks to start loaders; each name is looked up in `adapters` as it
     * stands.
     */
    private final String[] sourceNames = {};

    /**
     * Source key to loader class for the reflective path in `initFromConfigs` and
     * `instantiateAdapter`; a key found here bypasses `AdLoaderFactory`.
     */
    private static final Map<String, Class<? extends BaseAdLoader2>> adapterClasses = new HashMap<>();

    /**
     * `MethodInfo` entries by `methodName`, shared across all instances.
     */
    private static final Map<String, MethodInfo> configCache = new HashMap<>();

    /**
     * Returns the cached entry for the exact method name, or null when none was stored.
     */
    @Nullable
    public static MethodInfo getConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        MethodInfo methodInfo = configCache.get(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodInfo;
    }

    /**
     * Entries with a null object or an empty name are dropped silently. A second entry with the
     * same name replaces the first, since the map key is `methodName`.
     */
    public static void putConfig(MethodInfo methodInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (methodInfo == null || TextUtils.isEmpty(methodInfo.methodName)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        configCache.put(methodInfo.methodName, methodInfo);
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * `config` and `enabledKeys` must be set before `registerAll`, because every registration
     * reads the config and may add to the set. `adapters` is created inside `registerAll`.
     */
    private AdSourceManager(AdConfigHolder adConfig2) {
        this.config = adConfig2;
        this.enabledKeys = new HashSet();
        registerAll();
    }

    /**
     * Registers one source if every credential is non-empty. For example, `("K", "id", "")`
     * returns false and leaves `adapters` untouched. An empty or absent credential list passes
     * `anyEmpty`, so registration then goes ahead. The key is enabled only when the loader is real
     * and the debug version check passes. The return value is the result of `initAdapter` alone;
     * the version check either returns true or throws.
     */
    private boolean registerAdapter(String str, String... strArr) {
        boolean initAdapter;
        long currentTimeMillis = System.currentTimeMillis();
        if (anyEmpty(strArr)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        initAdapter = initAdapter(str);
        if (initAdapter && checkMinVersion(str)) {
            // Upper-cased here, while `adapters` keeps the original case of the same key.
            this.enabledKeys.add(str.toUpperCase());
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initAdapter;
    }

    /**
     * Any loader already stored under the same key is replaced, even by the placeholder. Returns
     * false exactly when `resolveAdapter` fell back to `UnitAdLoader`.
     */
    private boolean initAdapter(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 resolveAdapter = resolveAdapter(str);
        this.adapters.put(str, resolveAdapter);
        boolean z = !(resolveAdapter instanceof UnitAdLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Only in debug mode, it throws when the registered source's code is below the code that
     * `sourceInfoFor` gives. For example, a registered code of 3 against a required code of 5
     * throws, while 5 against 5 passes. Outside debug mode it returns true with no lookup.
     */
    private boolean checkMinVersion(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            AdSourceRegistry.AdSourceInfo source = AdSourceRegistry.getSource(str);
            AdSourceRegistry.AdSourceInfo sourceInfoFor = AdSourceRegistry.sourceInfoFor(str);
            if (source != null && source.getCode() < sourceInfoFor.getCode()) {
                RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceInfoFor.getName());
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                    PrintStream printStream = System.out;
                    printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream2 = System.out;
                printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream3 = System.out;
            printStream3.println((currentTimeMillis4 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * A null callback makes this a no-op, so callers may pass null to `loadSource`.
     */
    private void notifyCallback(ResultCallback14 resultCallback14, boolean z, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (resultCallback14 == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        resultCallback14.onResult(z, str);
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true at the first null or empty element. For example, `{"a", "", "b"}` stops at
     * index 1 and returns true. A null or zero-length array returns false, so "no credentials"
     * counts as "none empty".
     */
    private boolean anyEmpty(String... strArr) {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        if (strArr != null && strArr.length != 0) {
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (TextUtils.isEmpty(strArr[i])) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Static entry point that the anonymous load callback in `loadSource` uses to reach
     * `notifyCallback` on a given manager, keeping the same null-callback handling.
     */
    public static void dispatchCallback(AdSourceManager adSourceManager, ResultCallback14 resultCallback14, boolean z, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adSourceManager.notifyCallback(resultCallback14, z, str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds `adapters` from scratch, creating the map on first use and otherwise clearing it,
     * then registers sixteen sources in a fixed order. The first argument of each call is the
     * source key and the array holds that source's credentials. A source with two credentials is
     * skipped if either is empty.
     */
    private void registerAll() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adapters == null) {
            this.adapters = new HashMap();
        } else {
            this.adapters.clear();
        }
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadDefaultName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadTrackingTag()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadAppName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadAppKey(), this.config.loadCategoryName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadSplashName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadHeadline(), this.config.loadClickableName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadCacheKey()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.isFullScreen()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadAdNameValue()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadPreloadTag(), this.config.loadAppSecret()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadTagsKey()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadAdName()});
        // Unlike the other calls, this credential is a constant rather than a value read from
        // `config`.
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadFallbackName()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadImageUrl()});
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.config.loadTrackingId(), this.config.loadSummary()});
        // Loading starts only when `canInitialize` allows it. Otherwise loaders stay registered
        // but idle until `startAll` or `startAdapter` is called.
        if (canInitialize()) {
            startAll();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when no app settings exist yet, or when `ConfigManager` reports itself
     * enabled. Returns true only when settings exist and that flag is off.
     */
    private boolean canInitialize() {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.getAppSettings() == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (ConfigManager.getInstance().isEnabled()) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream2 = System.out;
                printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream3 = System.out;
            printStream3.println((currentTimeMillis4 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Instantiates the class through its no-argument constructor. On failure it prints the stack
     * trace and registers nothing. On success the loader is stored under its own
     * `getPlatformName()` and the given key is enabled in upper case.
     */
    private void createAdapter(String str, Class<? extends BaseAdLoader2> cls) {
        BaseAdLoader2 baseAdLoader2;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            baseAdLoader2 = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            baseAdLoader2 = null;
        }
        if (baseAdLoader2 != null) {
            this.adapters.put(baseAdLoader2.getPlatformName(), baseAdLoader2);
            this.enabledKeys.add(str.toUpperCase());
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-only view backed by `enabledKeys`, so later registrations show through it; callers
     * cannot add or remove keys.
     */
    public Set<String> getEnabledKeys() {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> unmodifiableSet = Collections.unmodifiableSet(this.enabledKeys);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableSet;
    }

    /**
     * Never returns null. When `AdLoaderFactory` has no loader for the key, it logs an error and
     * returns a `UnitAdLoader` for that key, which `initAdapter` treats as "not enabled".
     */
    public BaseAdLoader2 resolveAdapter(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 adLoader = AdLoaderFactory.create(str);
        if (adLoader != null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        } else {
            Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader = new UnitAdLoader(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Starts each loader named in `sourceNames` that exists and is neither loading nor expired.
     * The `isLoading` check is repeated inside the lock on the name, so two callers cannot both
     * start the same loader. The `initialized` flag makes this run at most once per instance.
     */
    public void startAll() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.initialized) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (String str : this.sourceNames) {
            BaseAdLoader2 adapter = getAdapter(str);
            if (adapter != null && !adapter.isLoading()) {
                synchronized (str) {
                    if (!adapter.isLoading() && !adapter.isExpired()) {
                        adapter.doLoad(AppSdk.getApplication(), AppSdk.getAppSettings());
                    }
                }
            }
        }
        this.initialized = true;
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports through the callback in one of three ways. With no loader for the key, it reports
     * false with a message. With a load already in progress, it reports true with an empty message
     * at once, without waiting for that load. Otherwise it starts `loadAd` and forwards the
     * loader's own result later through `dispatchCallback`.
     */
    public void loadSource(final String str, final ResultCallback14 resultCallback14) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 adapter = getAdapter(str);
        if (adapter == null) {
            notifyCallback(resultCallback14, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!adapter.isLoading()) {
            // The second `isLoading` check under the lock covers a load started by another thread
            // between the first check and taking the lock.
            synchronized (str) {
                if (!adapter.isLoading()) {
                    adapter.loadAd(AppSdk.getApplication(), AppSdk.getAppSettings(), new BaseAdLoader2.LoadCallback() {
                        @Override
                        public void onResult(boolean z, String str2) {
                            long currentTimeMillis2 = System.currentTimeMillis();
                            AdSourceManager.dispatchCallback(AdSourceManager.this, resultCallback14, z, str2);
                            long currentTimeMillis3 = System.currentTimeMillis();
                            if (currentTimeMillis3 - currentTimeMillis2 > 1706065732600L) {
                                PrintStream printStream = System.out;
                                printStream.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    notifyCallback(resultCallback14, true, "");
                }
            }
        } else {
            notifyCallback(resultCallback14, true, "");
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazy singleton with a double check under the class lock. The config argument is used only by
     * the call that creates the instance; later calls ignore it and return the existing manager.
     */
    public static AdSourceManager getInstance(AdConfigHolder adConfig2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adConfig2);
                }
            }
        }
        AdSourceManager adSourceManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceManager;
    }

    /**
     * For callers that need an existing manager and have no config to create one; it throws if
     * `getInstance` has not run yet.
     */
    public static AdSourceManager requireInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceManager adSourceManager = instance;
        if (adSourceManager == null) {
            RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw runtimeException;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceManager;
    }

    /**
     * Exact, case-sensitive lookup that returns null for unknown keys. Keys stored by
     * `registerAdapter` keep their original case, unlike `enabledKeys`.
     */
    public BaseAdLoader2 getAdapter(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 baseAdLoader2 = this.adapters.get(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdLoader2;
    }

    /**
     * Adds sources from the cached remote configs that are not enabled yet. The enabled check
     * compares the map key as it stands against the upper-cased set, so only an upper-case key
     * matches an earlier registration.
     */
    public void initFromConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceConfigs = AdSourceConfigCache.getInstance().getAdSourceConfigs();
        for (String str : adSourceConfigs.keySet()) {
            AdSourceIDConfig adSourceIDConfig = adSourceConfigs.get(str);
            if (!this.enabledKeys.contains(str) && adSourceIDConfig != null) {
                // Credentials are collected in the order appId, appKey, appSecret, keeping only
                // non-empty ones. For example, appId "a", appKey "" and appSecret "s" give `["a",
                // "s"]`, length 2. If all three are empty the array is empty, and `anyEmpty` then
                // lets registration proceed.
                ArrayList arrayList = new ArrayList();
                if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                    arrayList.add(adSourceIDConfig.appId);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                    arrayList.add(adSourceIDConfig.appKey);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                    arrayList.add(adSourceIDConfig.appSecret);
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                if (AppSdk.isDebugMode()) {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + " " + adSourceIDConfig.toString());
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + " " + strArr.length);
                }
                // The class table is checked with the map key, but both branches then register by
                // `adSourceIDConfig.platform`. `instantiateAdapter` looks the class up again by
                // that platform value and throws if it is missing there.
                if (adapterClasses.containsKey(str)) {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    instantiateAdapter(adSourceIDConfig.platform, strArr);
                } else {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    registerAdapter(adSourceIDConfig.platform, strArr);
                }
            } else {
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a class in `adapterClasses` for the key and throws `IllegalArgumentException`
     * otherwise. Any empty credential only logs a warning and returns. A failed instantiation is
     * logged and nothing is stored.
     */
    private void instantiateAdapter(String str, String... strArr) {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends BaseAdLoader2> cls = adapterClasses.get(str);
        if (cls == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalArgumentException;
        } else if (!anyEmpty(strArr)) {
            BaseAdLoader2 baseAdLoader2 = null;
            try {
                baseAdLoader2 = cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Logger3.warn(null, cls.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (baseAdLoader2 != null) {
                // Stored under the loader's own platform name rather than under `str`, so
                // `getAdapter` must be called with that name to find this loader.
                this.adapters.put(baseAdLoader2.getPlatformName(), baseAdLoader2);
                this.enabledKeys.add(str.toUpperCase());
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + baseAdLoader2.getClass().getSimpleName());
            }
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream2 = System.out;
                printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream3 = System.out;
                printStream3.println((currentTimeMillis4 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns a new list, so callers may change it without touching `adapters`. Its order follows
     * the map's iteration order.
     */
    public List<BaseAdLoader2> getAdapters() {
        long currentTimeMillis = System.currentTimeMillis();
        List<BaseAdLoader2> arrayList = new ArrayList<>(this.adapters.values());
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Passes the flag to every registered loader's `report` method. It only warns when `adapters`
     * has not been created.
     */
    public void setAllEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adapters == null) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
                PrintStream printStream = System.out;
                printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (BaseAdLoader2 baseAdLoader2 : this.adapters.values()) {
            baseAdLoader2.report(z);
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream2 = System.out;
            printStream2.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a single loader on demand with the same check, lock and re-check as `startAll`. It
     * does not look at `isExpired` or the `initialized` flag, so it can start a loader that
     * `startAll` would skip.
     */
    public void startAdapter(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 adapter = getAdapter(str);
        if (adapter != null && !adapter.isLoading()) {
            synchronized (str) {
                if (!adapter.isLoading()) {
                    adapter.doLoad(AppSdk.getApplication(), AppSdk.getAppSettings());
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732600L) {
            PrintStream printStream = System.out;
            printStream.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
