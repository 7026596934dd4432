/*
 * Keeps one ModuleDescriptor instance per module key in a static Hashtable, filled once by the
 * static initializer when the class is first used. Each key is the canonical name of a module
 * type; registerModule instantiates an implementation by reflection and stores it only if that
 * succeeds, so a key can be absent. getModule looks up the requested class's canonical name and
 * casts the result, while initModules calls init with the application and params on each stored
 * instance. The registry does not itself enforce calling initModules before getModule.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;

/**
 * {@link ModuleRegistry} 类用于管理各个模块的注册和初始化。
 * 提供了模块注册和模块获取的功能。
 */
public final class ModuleRegistry {
    /**
     * 存储模块的映射，映射的键是模块类名，值是模块实例
     */
    private static final Map<String, ModuleDescriptor> modules = new Hashtable<>();

    // 按模块接口类名注册各模块的实现
    static {
        // Registration failures are swallowed, so a missing implementation only shows up later as
        // null from getModule.
        registerModule(ExtendedContentInfo.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderProvider.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentAd.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentHandler.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取指定类型的模块实例
     *
     * @param clazz 模块类
     * @param <T> 模块类型
     * @return 模块实例
     */
    public static <T> T getModule(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        // Returns null for an unregistered class; the cast to T is unchecked, so a mismatched
        // instance fails only where the caller uses the result as T.
        T module = (T) modules.get(clazz.getCanonicalName());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065737751L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return module;
    }

    /**
     * 初始化所有已注册的模块
     *
     * @param application 应用程序上下文
     * @param params 广告内容参数
     */
    public static void initModules(Application application, AdContentParams params) {
        long startTime = System.currentTimeMillis();
        // Hashtable iteration order is not registration order, so modules are initialized in no
        // guaranteed order. An exception thrown by one init stops the loop, and later modules stay
        // uninitialized.
        for (Map.Entry<String, ModuleDescriptor> item : modules.entrySet()) {
            ModuleDescriptor module = item.getValue();
            // Hashtable rejects null values, so every stored entry passes this check.
            if (null != module) module.init(application, params);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065737751L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 注册模块，先按给定类名创建实例，失败时按键名加后缀再试一次
     *
     * @param key 访问的key
     * @param packageName 模块类名
     */
    private static void registerModule(String key, String packageName) {
        long startTime = System.currentTimeMillis();
        ModuleDescriptor module = null;
        try {
            Class<?> clazz = Class.forName(packageName);
            // Needs a class with an accessible no-argument constructor. A missing class, a failed
            // construction or a failed cast to ModuleDescriptor all fall through to the second
            // attempt.
            module = (ModuleDescriptor) clazz.newInstance();
        } catch (Exception e) {
            try {
                // Second attempt: the key itself plus a decoded suffix is used as the class name.
                Class<?> clazzTest = Class.forName(key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                module = (ModuleDescriptor) clazzTest.newInstance();
            } catch (Exception se) {
            }
        }

        if (null != module) {
            // Only a successfully created instance is stored, and a repeated key replaces the
            // earlier instance.
            modules.put(key, module);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065737751L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
