package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告频次控制器
 * <p>
 * 数据结构：
 * [
 * {userGroup:"", adPlacement:"", dayAndTimes:""},
 * {userGroup:"", adPlacement:"", dayAndTimes:""}
 * ]
 */
public class AdFrequencyController {

    private static final String separator = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String storeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{}) + AdFrequencyController.class.getSimpleName();

    /**
     * Rules keyed by ad placement, holding only rules whose user groups match this device; null
     * means not loaded yet, so getRules reads the store on next access.
     */
    private Map<String, AdFrequencyRule> ruleCache = null;              // 内存缓存的广告频率规则

    /**
     * Persistent MMKV store that keeps the last received rule JSON across app launches, so rules
     * are available before a refresh arrives.
     */
    private final MMKV store = MmkvProvider2.getInstance().getStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * 保存频次控制规则
     *
     * @param rules 规则字符串
     */
    private void saveRules(String rules) {
        // Write failures are swallowed; the in-memory cache set by refreshRules stays in effect
        // for this process either way.
        try {
            store.encode(storeKey, rules);
        } catch (Exception ignored) {
        }
    }

    private AdFrequencyController() {
    }

    public static final class InstanceHolder {

        /**
         * Built during holder class initialization, which the JVM runs once on first access, so
         * every caller shares one controller and its cache.
         */
        private static final AdFrequencyController INSTANCE = new AdFrequencyController();

        private InstanceHolder() {
        }

        public static AdFrequencyController getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取AdFrequencyController单例
     *
     * @return 对象
     */
    public static AdFrequencyController getInstance() {
        return AdFrequencyController.InstanceHolder.getInstance();
    }


    /**
     * 获取规则
     *
     * @return 规则集合
     */
    private Map<String, AdFrequencyRule> getRules() {
        // Lazy load: when parseRules leaves the cache null (no device id, JSON that doesn't parse
        // as a list), the store is read again on the next call.
        if (this.ruleCache == null) {
            String ruleJson = store.decodeString(storeKey, "");
            parseRules(ruleJson);
        }
        return this.ruleCache;
    }

    /**
     * 解析频次控制规则
     *
     * @param rulesJsonStr 规则json字符串
     */
    private void parseRules(String rulesJsonStr) {
        // 设备id为空时不处理频次控制逻辑
        if (TextUtils.isEmpty(DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication()))) {
            // Returning here leaves the cache untouched, so before any successful parse canShowAd
            // sees null rules and blocks every placement.
            return;
        }
        if (rulesJsonStr != null) {
            try {
                List<AdFrequencyRule> ruleList = JSON.parseArray(rulesJsonStr, AdFrequencyRule.class);
                if (ruleList != null) {
                    // The new map replaces the cache before the loop fills it, so a later
                    // exception leaves whatever rules were added so far in place.
                    this.ruleCache = new HashMap<>();
                    for (AdFrequencyRule rule : ruleList) {
                        String[] userGroupArr = rule.getUserGroups();
                        // Rules without a userGroup field can never match, so they are dropped.
                        if (userGroupArr == null) continue;
                        for (String userGroup : userGroupArr) {
                            // A rule is kept when any one of its groups passes the check; a later
                            // rule with the same placement overwrites an earlier one.
                            if (CodeUtils.containsCurrentDigit(userGroup)) {
                                this.ruleCache.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Decides from the cached rules whether the placement adPos may show an ad: it needs a rule
     * for adPos, a registration age in days below the rule's day limit, and either an unlimited
     * launch count or a launch count within the limit; every other path returns false.
     */
    public boolean canShowAd(String adPos) {
        // Each branch below overwrites log with a description of the step or decision it reached.
        String log = "";
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        log = adPos + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // 1、获取广告频率控制规则
        Map<String, AdFrequencyRule> rules = getRules();
        // No rules loaded, or none matching this device, means no placement is allowed.
        if (rules == null) {
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        } else if (rules.isEmpty()) {
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        if (rules.containsKey(adPos)) {
            AdFrequencyRule rule = rules.get(adPos);
            // A key mapped to null falls through to the final false.
            if (rule != null) {
                log = adPos + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String dayAndTimes = rule.dayAndTimes;
                try {
                    String[] arr = dayAndTimes.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // dayAndTimes holds two integers: a day limit, then a launch limit. A null
                    // value, fewer than two parts or non-numeric text throws and lands in the
                    // catch, which blocks the ad.
                    int day = Integer.parseInt(arr[0]);
                    int times = Integer.parseInt(arr[1]);
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + day;
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + times;
                    // 2、筛选出最近启动天 和 当前启动次数 （双重条件限制）
                    AuthInfo user = ComponentManager.ComponentRegistry.getInstance().getUserService().getUserInfo();
                    // Without a logged-in user the day count starts from the current moment.
                    long createTime = user != null ? user.createTime : System.currentTimeMillis();
                    // 当前时间减去用户的注册时间的天数
                    long dayTime = DateUtils3.daysBetweenIgnoringTime(createTime, System.currentTimeMillis());
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dayTime + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Example: with parts 3 and 5, a user registered 1 day ago passes this check
                    // (1 < 3), while one registered 3 or more days ago is blocked.
                    if (dayTime >= day) {
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + dayTime;
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        log = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return false;
                    }
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dayTime;
                    // 筛选符合天数的规则之一
                    if (times == -1) {
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + times;
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        log = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return true;
                    }
                    long launchNum = AppPrefs.getLaunchCount();
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + launchNum + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Continuing the example, launch count 4 gives true (4 <= 5) and launch count
                    // 6 falls through to false.
                    if (launchNum <= times) {
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + times;
                        log = adPos + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        log = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return true;
                    }
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dayTime;
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    log = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                } catch (Exception e) {
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + e.toString();
                    log = adPos + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    log = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                }
            }
            // Reached only when the placement key exists but maps to null.
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            // Placements with no rule for this device are blocked, not allowed by default.
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = adPos + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            log = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return false;
    }

    /**
     * 刷新广告频次控制规则
     */
    public void refreshRules(String rulesJsonStr) {
        // Empty input is ignored, so existing cached and stored rules are kept.
        if (!TextUtils.isEmpty(rulesJsonStr)) {
            // Parsing first updates the cache right away, so canShowAd uses the new rules before
            // the background save finishes.
            parseRules(rulesJsonStr);
            // Persisting happens off the calling thread; the raw string is stored and parsed again
            // by getRules in a later process.
            TaskExecutor2.getInstance().execute(() -> saveRules(rulesJsonStr));
        }
    }

    /**
     * 广告频率控制规则
     */
    public static class AdFrequencyRule {

        /**
         * JSON keys are bound explicitly so the stored and received rule text maps onto these
         * fields.
         */
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Day limit and launch limit in one string, split and parsed by canShowAd.
         */
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * Placement name used as the cache key and matched against canShowAd's adPos.
         */
        @JSONField(name = "adPlacement")
        public String adPlacement;


        /**
         * 拆分用户群，用户群为空时返回null
         */
        public String[] getUserGroups() {
            // A missing userGroup yields null, which makes parseRules skip the rule.
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }
}
