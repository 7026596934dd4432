/*
 * Models a user's state for JSON mapping with fastjson: each @JSONField names the key for its
 * field, nested static classes type the sub-objects and list elements, and field initializers give
 * the values that remain when a key is missing. MemberGoods adds helpers that pick payment types
 * from its payTypes list, and CashbackRatioConfig builds a text form from decoded labels. Five
 * shared strings are decoded once when the class is initialized.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Primitive fields default to 0 or false and object or list fields to null unless an initializer
 * here sets them, and those values remain whenever the JSON lacks the key.
 */
public class UserInfo3 {
    // 当前时间
    @JSONField(name = "currTime")
    public long currTime;
    // 用户是否为新用户
    @JSONField(name = "newUser")
    public boolean newUser;
    // 用户模式
    @JSONField(name = "userMode")
    public String userMode; // maybe null
    // 用户真实模式
    @JSONField(name = "realUserMode")
    public String realUserMode; // maybe null
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    // 活动渠道
    @JSONField(name = "activityChannel")
    public int activityChannel;
    // 用户等级
    @JSONField(name = "userLevel")
    public int userLevel;
    // 用户累计经验
    @JSONField(name = "userExp")
    public long userExp;
    // 用户创建时间
    @JSONField(name = "userCtime")
    public long userCreateTime;
    /**
     * Both ticket counts are plain ints, so a missing key and an explicit 0 both read as 0.
     */
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    // 余额信息
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "everydayTasks")
    public List<AdConstants3> everydayTasks;

    // 首次解锁奖励状态
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    // 抽奖与等级提现版本
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;
    // 用户提现列表
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos; // maybe null

    // 用户观看短剧记录
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();
    // 提现引导
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    // 短剧来源类型
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    // 配置信息，包含等级经验配置
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    // 用户会员信息
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    // 高ecpm对比
    @JSONField(name = "highEcpmComparePre")
    public HighEcpmComparePre highEcpmComparePre; // maybe null
    // 高ecpm判断列表
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoStats> highEcpmJudgeList; // maybe null
    // 用户观看短剧顺序
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    /**
     * Null when the answer has no fastAdConfig object, so readers of its settings check it first.
     */
    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;

    // 用户统计数据，观看信息
    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData; // maybe null

    /**
     * One withdrawal entry; amount stays a string rather than a number, and withdrawConditions is
     * null when absent because it has no initializer.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        /**
         * A condition with an int type and target count; lastShow is an int, not a boolean.
         */
        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
        }
    }

    /**
     * Per-drama viewing record: the id key fills dramaId, the episode lists start empty so they
     * are non-null when absent, and receiveFinishAwardNo and viewOrder start at -1 rather than 0
     * when their keys are missing.
     */
    public static class ViewDramaDetail {
        // 短剧id
        @JSONField(name = "id")
        public String dramaId;
        // 用户已解锁集数列表
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        // 用户已完成集数列表
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();
        // 最后一次观看集数
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        /**
         * Kept as the raw string from the JSON; no date parsing happens in this class.
         */
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        // 已领取奖励
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        // 短剧观看顺序
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * The values whose names end in Sec are doubles, so fractions survive parsing, while
     * rewardVideoEcpmDiscount and secondAdToast stay strings.
     */
    public static class FastAdConfig {
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
        /**
         * Boxed Integer, unlike the other counts, so it stays null when the key is missing and
         * callers can tell that from an explicit 0; unboxing it while null throws a
         * NullPointerException.
         */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;
        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;
        @JSONField(name = "secondAdToast")
        public String secondAdToast;
        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;
        @JSONField(name = "innerNotShowFirstAd")
        public boolean innerNotShowFirstAd;

        /**
         * Plain getter for innerNotShowFirstAd, which is false when the key is absent.
         */
        public boolean isInnerNotShowFirstAd() {
            return innerNotShowFirstAd;
        }
    }

    public static class AdConstants3 {
        public int adType;
        public int adTimes;
    }

    /**
     * carouselDramas reuses ConfigInfo.RecommendDramaConfig, so a change to that class alters how
     * both lists are parsed.
     */
    public static class MemberInfo {
        // 会员商品配置列表
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;
        // 用户会员状态
        @JSONField(name = "userMemberInfo")
        public MemberUserInfo userMemberInfo;
        // 轮播会员剧
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDramaConfig> carouselDramas;

        /**
         * A purchasable membership product; most fields, prices included, are strings as received,
         * and payTypes with defaultPayType feed the helpers below.
         */
        public static class MemberGoods {
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "remark")
            public String remark;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "subDesc")
            public String subDesc;

            /**
             * Returns true as soon as any non-null element equals PAY_TYPE_ONE as read at call
             * time; a null or empty list gives false. Example: payTypes [2, null, 1] skips the
             * null and matches on the third element.
             */
            public boolean containsPayTypeOne() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer v : payTypes) {
                        // The null check prevents unboxing a null element; the comparison then
                        // runs on ints.
                        if (v != null && v == PAY_TYPE_ONE) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }

            /**
             * Picks defaultPayType only when it is positive and listed in payTypes, otherwise the
             * first listed type, otherwise 0. Example: defaultPayType 4 with payTypes [2, 8]
             * returns 2, with [8, 4] returns 4, and with null payTypes returns 0.
             */
            public int resolvePayType() {
                // contains boxes defaultPayType to an Integer and compares by equals, so entries
                // match by numeric value.
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * Same scan as containsPayTypeOne, but against PAY_TYPE_TWO.
             */
            public boolean supportsPayTypeTwo() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer v : payTypes) {
                        if (v != null && v == PAY_TYPE_TWO) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }

            public static final int constTwenty = 20;
            public static final int constOne = 1;
            public static final int constTen = 10;

            /**
             * Not final, so assigning it elsewhere changes what containsPayTypeOne matches; the
             * same holds for PAY_TYPE_TWO and supportsPayTypeTwo.
             */
            public static int PAY_TYPE_ONE = 1;

            public static int PAY_TYPE_TWO = 2;

            public static int payTypeFour = 4;

            public static int payTypeEight = 8;
        }

        /**
         * The user's own membership state, kept apart from the product list in memberGoodsConfigs.
         */
        public static class MemberUserInfo {
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "preOrderId")
            public String preOrderId;
        }
    }

    /**
     * Carries its own userStatisticalData, parsed independently of UserInfo3.userStatisticalData,
     * so the two may differ or either may be null.
     */
    public static class BalanceInfo {
        // the user's statistics as the balance answer carries them (read by the play page's unlock tracking)
        @JSONField(name = "userStatisticalData")
        public UserStatistics userStatisticalData;
        // 用户余额 // 元宝数量
        @JSONField(name = "balance")
        public double balance;
        // 累计余额 、 元宝数量
        @JSONField(name = "totalBalance")
        public double totalBalance;
        // 最小提现金额
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        // 广告次数
        @JSONField(name = "adTimes")
        public int adTimes;
        // 用户返现比例 // 提取比例
        @JSONField(name = "cashbackRate")
        public double cashbackRate;
        @JSONField(name = "addTimes")
        public int addTimes;
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "expireTime")
        public long expireTime;

        /**
         * Null when absent, unlike lists such as viewDramaDetails that start empty.
         */
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRateReverse> adTimesRedpackRateReverses; // maybe null
        // 提现余额比例配置
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<CashbackRatioConfig> withdrawBalanceRatioConfigs; // maybe null
        // 余额版本
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        // 展示余额
        @JSONField(name = "showBalance")
        public String showBalance; // maybe null
        // 用户提现信息
        @JSONField(name = "userWithdrawInfo")
        public WithdrawConfig userWithdrawInfo; // maybe null

        /**
         * Each row pairs a startLv to endLv range with a cashback ratio, a withdraw ratio and a
         * config id.
         */
        public static class CashbackRatioConfig {
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            /**
             * Puts a decoded label before each value in the order startLv, endLv, withdrawRatio,
             * noWithdrawAllUpgrade, cashbackRatio, configId, then closes with '}'; the labels are
             * decoded again on every call.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + '}';
            }
        }

        /**
         * Pairs an ad count, a long here though BalanceInfo.adTimes is an int, with a rate kept as
         * a string.
         */
        public static class RedpackRateReverse {
            @JSONField(name = "adTimes")
            public long adTimes;
            @JSONField(name = "redpackRate")
            public String redpackRate;
        }

        /**
         * Withdrawal state in which money amounts are strings while the ratios are doubles.
         */
        public static class WithdrawConfig {
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "configVersion")
            public int configVersion;
            /**
             * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative
             * number; it remains when the key is missing, so comparing against it tells an absent
             * ratio from an explicit 0.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "withdrawKey")
            public String withdrawKey;
        }
    }

    /**
     * Viewing and ticket counters; the same class types both UserInfo3.userStatisticalData and
     * BalanceInfo.userStatisticalData.
     */
    public static class UserStatistics {
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "name")
        public String name;
    }

    /**
     * dramaTypeConfigs and recommendDramaConfigs start empty, while lvConfigs, minEcpm and
     * unlockEpisodeConfigInfo stay null when their keys are absent.
     */
    public static class ConfigInfo {
        // 等级经验配置
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs; // maybe null
        // 最低ecpm
        @JSONField(name = "minEcpm")
        public String minEcpm;
        // 观看完整集数奖励比例
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        // 单集元宝奖励
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        // 最大余额奖励
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;
        /**
         * Plain int, so a missing key reads as 0.
         */
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;
        // 短剧分类配置
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();
        // 推荐短剧
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDramaConfig> recommendDramaConfigs = new ArrayList<>();

        /**
         * An experience range from startExp to endExp with its level lv; distinct from the
         * top-level UserInfo3.LevelConfig, so code naming either one qualifies it.
         */
        public static class LevelConfig {
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "endExp")
            public long endExp;
            @JSONField(name = "lv")
            public int lv;
        }

        /**
         * A drama category whose excludeIds and specialIdxConfigs lists start empty.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "ord")
            public int ord;
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            /**
             * Places the drama whose id key fills dramaId at index idx, with a heat number and
             * heat type.
             */
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatNum")
                public long heatNum;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "id")
                public String dramaId;
            }
        }

        /**
         * id maps to a string dramaId, and this class also types MemberInfo.carouselDramas.
         */
        public static class RecommendDramaConfig {
            @JSONField(name = "recommendation")
            public String recommendation;
            @JSONField(name = "id")
            public String dramaId;
            @JSONField(name = "center")
            public int center;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "dramaName")
            public String dramaName;
        }

        // 解锁剧集配置
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;

        // 解锁配置
        public static class UnlockEpisodeConfig {
            /**
             * Plain int, so a missing key reads as 0.
             */
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            /**
             * Here id maps to a long dramaId, while the other classes keep drama ids as strings,
             * so matching them needs a conversion.
             */
            public static class SpecialUnlockConfig {
                @JSONField(name = "id")
                public long dramaId;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
            }
        }
    }

    /**
     * Each of the five texts is decoded once, when UserInfo3 is first initialized, and then shared
     * as a constant.
     */
    public static final String encodedText1 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String encodedText2 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String encodedText3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String encodedText4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String encodedText5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The reward rate of each user level, with the user's current level. */
    public static class LevelConfig {
        public LevelRate currentLevel;
        public List<LevelRate> levelRates;

        public static class LevelRate {
            public int level;
            /**
             * A double, with no scaling applied in this class.
             */
            public double ratePercent;
        }
    }
}
