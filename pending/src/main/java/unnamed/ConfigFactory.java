/*
 * Lazily builds one ad configuration from the launch settings, fixed constants, device checks and
 * channel lookups, then keeps it for every later call. The single factory comes from the nested
 * holder class, and getOrCreateConfig fills an AdConfig2 builder only while no config is stored,
 * so the LaunchConfig given on the first call decides the result and later arguments are ignored.
 * buildLogConfigs turns the launch flag set into the array of log categories handed to the
 * builder.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置工厂类，用于管理和生成广告配置。
 */
public class ConfigFactory {
    /**
     * Reading InstanceHolder.getInstance() here initializes the holder class, which constructs the
     * one ConfigFactory that both getInstance methods return.
     */
    private static final ConfigFactory instance = InstanceHolder.getInstance();
    /**
     * Null until the first getOrCreateConfig call. Nothing in this class resets it, so the built
     * config lasts as long as the factory.
     */
    private AdConfig2 config;

    // 通过单例模式获取工厂实例
    public static ConfigFactory getInstance() {
        return instance;
    }

    // 获取或创建广告配置，如果配置尚未初始化，则初始化并返回配置
    public AdConfig2 getOrCreateConfig(@NonNull LaunchConfig launchConfig) {
        // Only the first call builds. Any later call returns the stored object even when it passes
        // a different LaunchConfig, for example another appId or flag set.
        if (this.config == null) {
            // The cache value comes from a nested ternary: 0 when the prefix is empty (settings
            // are then not checked), otherwise 2 when settings are empty, otherwise 1. So a
            // non-empty prefix with non-empty settings gives 1.
            AdConfig2.Builder builder = AdConfig2.builder()
                    .tagLine(launchConfig.baseUrlPrefix)
                    .cache(DeviceInfoBuilder.isPrefixEmpty() ? 0 : DeviceInfoBuilder.isSettingsEmpty() ? 2 : 1)
                    .tags(ConfigConstants.model)
                    .extraParam(ConfigConstants.packageName);
            // The same timestamp suffix constant is passed to both subtitle and width.
            String str = ConfigConstants.timestampSuffix;
            // timeout gets a lambda, so the component lookup runs each time the config calls it,
            // not once at build time. muted turns the boolean check into 1 or 0, and tagList is
            // filled from the launch flags by buildLogConfigs.
            this.config = builder.subtitle(str).width(str)
                    .skip(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .fallbackFlag(ConfigConstants.versionTag)
                    .channelId(ChannelUtils.getChannelId(AppHelper.getApplication()))
                    .appName(ConfigConstants.adParams)
                    .appVersionValue(ConfigConstants.headline)
                    .enabled(ConfigConstants.MODE_DEFAULT)
                    .appVersion(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .timeout(() -> ComponentManager.ComponentRegistry.getInstance().getComponent().getTimeout())
                    .adLoader(ConfigConstants.logPathSuffix)
                    .category(ConfigConstants.legacyMode)
                    .fallbackTitle(ConfigConstants.fallbackName)
                    .keyword(ConfigConstants.fallbackUrl)
                    .vibrate(ConfigConstants.logTag)
                    .splash(ConfigConstants.maxCount)
                    .brand(ConfigConstants.splashActivity)
                    .description(ConfigConstants.tagList)
                    .adParams(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .headline(ConfigConstants.rewardCallbackClass)
                    .channel(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .clickable(launchConfig.clickable)
                    .footer(DebugConfig.isDebug())
                    .extraInfo(true)
                    .targetActivity(EventForwarder.class)
                    .buttonText(CheckUtils.isAllowed())
                    .muted(CheckUtils.isEnabled() ? 1 : 0)
                    .trackingId(0)
                    .fallbackUrl(CheckUtils.getKeys())
                    .height(new StatusChecker())
                    .appId(launchConfig.appId)
                    .rank(EnvironmentChecker.getChannel(AppHelper.getApplication()))
                    .extras(EnvironmentChecker.getDefaultChannel())
                    .tagList(buildLogConfigs(launchConfig.flags))
                    .buildConfig();
        }
        // Returns the shared instance, so callers that change it affect every later caller.
        return this.config;
    }

    /**
     * A null flag set gives the default pair AD_LOAD and AD_SOURCE. A non-null set with every flag
     * false gives an empty array, not the defaults.
     */
    private LogConfigE[] buildLogConfigs(FlagSet flagSet) {
        if (flagSet == null) {
            return new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }
        // Categories are appended in flag order one to thirteen. For example, flags five and
        // eleven set give [AD_LOAD, AD_SOURCE], the same array as the null default.
        List<LogConfigE> logConfigList = new ArrayList<>();
        if (flagSet.isFlagOne()) {
            logConfigList.add(LogConfigE.USER_TAG);
        }
        if (flagSet.isFlagTwo()) {
            logConfigList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (flagSet.isFlagThree()) {
            logConfigList.add(LogConfigE.AD_STATIST_LOG);
        }
        if (flagSet.isFlagFour()) {
            logConfigList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (flagSet.isFlagFive()) {
            logConfigList.add(LogConfigE.AD_LOAD);
        }
        if (flagSet.isFlagSix()) {
            logConfigList.add(LogConfigE.HIGH_ECPM);
        }
        if (flagSet.isFlagSeven()) {
            logConfigList.add(LogConfigE.NET_REQUEST);
        }
        if (flagSet.isFlagEight()) {
            logConfigList.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (flagSet.isFlagNine()) {
            logConfigList.add(LogConfigE.WIND_CONTROL);
        }
        if (flagSet.isFlagTen()) {
            logConfigList.add(LogConfigE.BEHAVIOR);
        }
        if (flagSet.isFlagEleven()) {
            logConfigList.add(LogConfigE.AD_SOURCE);
        }
        if (flagSet.isFlagTwelve()) {
            logConfigList.add(LogConfigE.PUSH);
        }
        if (flagSet.isFlagThirteen()) {
            logConfigList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
        return logConfigList.toArray(new LogConfigE[0]);
    }

    // 私有构造函数，防止外部实例化
    private ConfigFactory() {
    }

    /**
     * Holds the eagerly created instance. Its private constructor stops anyone from instantiating
     * the holder itself.
     */
    public static class InstanceHolder {
        private static final ConfigFactory instance = new ConfigFactory();

        private InstanceHolder() {
        }

        // 获取单例实例
        public static ConfigFactory getInstance() {
            return instance;
        }
    }
}
