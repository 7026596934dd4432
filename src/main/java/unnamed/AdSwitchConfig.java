package unnamed;

/**
 * 竞价节点的比价方式（PriceFilterAdLoader / AdShowHandler 按它选择日志前缀与出价过滤）。
 * 默认都关闭：比价节点按 ecpm 取最高者，不做固定价/动态价过滤。
 */
public final class AdSwitchConfig {

    private static volatile int mode;
    private static volatile Double fixedPrice;
    private static volatile Double dynamicPrice;

    public static final int MODE_NONE = 0;
    public static final int MODE_BIDDING = 1;
    public static final int MODE_FIXED_PRICE = 2;
    public static final int MODE_THRESHOLD = 3;
    public static final int MODE_DYNAMIC_PRICE = 4;

    private AdSwitchConfig() {
    }

    public static void setMode(int newMode, Double price) {
        mode = newMode;
        fixedPrice = newMode == MODE_FIXED_PRICE ? price : null;
        dynamicPrice = newMode == MODE_DYNAMIC_PRICE ? price : null;
    }

    public static boolean isBiddingEnabled() { return mode == MODE_BIDDING; }
    public static boolean isFixedPriceEnabled() { return mode == MODE_FIXED_PRICE; }
    public static boolean isThresholdEnabled() { return mode == MODE_THRESHOLD; }
    public static boolean isDynamicPriceEnabled() { return mode == MODE_DYNAMIC_PRICE; }
    public static Double getFixedPrice() { return fixedPrice; }
    public static Double getDynamicPrice() { return dynamicPrice; }

    // AdShowHandler 以环境名称读同一组开关
    public static boolean isDevEnvironment() { return isBiddingEnabled(); }
    public static boolean isTestEnvironment() { return isFixedPriceEnabled(); }
    public static boolean isPreEnvironment() { return isThresholdEnabled(); }
    public static boolean isSandboxEnvironment() { return isDynamicPriceEnabled(); }
}
