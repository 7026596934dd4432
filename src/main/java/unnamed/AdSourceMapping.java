/*
 * Maps an ad loader to an AdSourceType in two steps: by its source's platform name, then by its
 * numeric ad type. A static block fills sourceMap once, when the class loads, with one inner map
 * per platform. Inner maps stay mutable after they are registered. getSourceType walks the
 * two-level lookup and falls back to OTHER at every miss, so callers always get a non-null type.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告来源类型映射
 */
public class AdSourceMapping {

    /**
     * 缓存，Key:平台类型，Value:Map Key:广告类型，Value：广告来源类型
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceMap = new HashMap<>();

    static {
        // Each inner map is stored by reference and then filled, so entries added after
        // sourceMap.put are still visible through sourceMap. If two decoded platform names were
        // equal, the later put would replace the earlier map entirely.
        Map<Integer, AdSourceType> firstPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), firstPlatformTypes);
        // Several ad-type codes can share one source type; here 3, 5 and 7 all resolve to FEED.
        firstPlatformTypes.put(3, AdSourceType.FEED);
        firstPlatformTypes.put(5, AdSourceType.FEED);
        firstPlatformTypes.put(6, AdSourceType.REWARD_VIDEO);
        firstPlatformTypes.put(7, AdSourceType.FEED);
        firstPlatformTypes.put(8, AdSourceType.SPLASH);
        firstPlatformTypes.put(9, AdSourceType.INTERACTION);
        firstPlatformTypes.put(10, AdSourceType.BANNER);
        firstPlatformTypes.put(11, AdSourceType.INTERACTION);
        firstPlatformTypes.put(12, AdSourceType.FULL_VIDEO);

        // Codes are sparse: 3 has no entry in this map, so a loader of type 3 on this platform
        // resolves to OTHER.
        Map<Integer, AdSourceType> secondPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), secondPlatformTypes);
        secondPlatformTypes.put(1, AdSourceType.INTERACTION);
        secondPlatformTypes.put(2, AdSourceType.REWARD_VIDEO);
        secondPlatformTypes.put(4, AdSourceType.FEED);
        secondPlatformTypes.put(5, AdSourceType.FULL_VIDEO);
        secondPlatformTypes.put(6, AdSourceType.INTERACTION);
        secondPlatformTypes.put(7, AdSourceType.SPLASH);
        secondPlatformTypes.put(8, AdSourceType.FEED);
        secondPlatformTypes.put(12, AdSourceType.INTERACTION);
        secondPlatformTypes.put(15, AdSourceType.INTERACTION);
        secondPlatformTypes.put(16, AdSourceType.FEED);
        secondPlatformTypes.put(17, AdSourceType.FEED);
        secondPlatformTypes.put(20, AdSourceType.BANNER);
        secondPlatformTypes.put(21, AdSourceType.BANNER);
        secondPlatformTypes.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> thirdPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), thirdPlatformTypes);
        thirdPlatformTypes.put(2, AdSourceType.SPLASH);
        thirdPlatformTypes.put(3, AdSourceType.FEED);
        thirdPlatformTypes.put(9, AdSourceType.FEED);
        // HashMap ignores insertion order, so putting 9 before 4 has no effect on lookups.
        thirdPlatformTypes.put(4, AdSourceType.FEED);
        thirdPlatformTypes.put(5, AdSourceType.FEED);
        thirdPlatformTypes.put(6, AdSourceType.REWARD_VIDEO);
        thirdPlatformTypes.put(7, AdSourceType.BANNER);
        thirdPlatformTypes.put(8, AdSourceType.INTERACTION);
        thirdPlatformTypes.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fourthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), fourthPlatformTypes);
        fourthPlatformTypes.put(1, AdSourceType.REWARD_VIDEO);
        fourthPlatformTypes.put(2, AdSourceType.FEED);
        fourthPlatformTypes.put(3, AdSourceType.INTERACTION);
        fourthPlatformTypes.put(4, AdSourceType.BANNER);
        fourthPlatformTypes.put(5, AdSourceType.FULL_VIDEO);
        fourthPlatformTypes.put(6, AdSourceType.SPLASH);
        fourthPlatformTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fifthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), fifthPlatformTypes);
        // This platform has only one entry, so any ad type other than 1 yields OTHER.
        fifthPlatformTypes.put(1, AdSourceType.FEED);

        // Unlike the others, this map is filled before being registered; the result is the same,
        // because only the final contents matter at lookup time.
        Map<Integer, AdSourceType> sixthPlatformTypes = new HashMap<>();
        sixthPlatformTypes.put(1, AdSourceType.FEED);
        sixthPlatformTypes.put(2, AdSourceType.INTERACTION);
        sixthPlatformTypes.put(3, AdSourceType.FEED);
        sixthPlatformTypes.put(4, AdSourceType.SPLASH);
        sixthPlatformTypes.put(5, AdSourceType.REWARD_VIDEO);
        sixthPlatformTypes.put(6, AdSourceType.FULL_VIDEO);
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), sixthPlatformTypes);

        Map<Integer, AdSourceType> seventhPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), seventhPlatformTypes);
        seventhPlatformTypes.put(1, AdSourceType.REWARD_VIDEO);
        seventhPlatformTypes.put(2, AdSourceType.FULL_VIDEO);
        seventhPlatformTypes.put(3, AdSourceType.FEED);
        seventhPlatformTypes.put(4, AdSourceType.FEED);
        seventhPlatformTypes.put(5, AdSourceType.FEED);
        // OTHER is stored explicitly for code 6, which gives the same result as a missing code.
        seventhPlatformTypes.put(6, AdSourceType.OTHER);
        seventhPlatformTypes.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> eighthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), eighthPlatformTypes);
        eighthPlatformTypes.put(1, AdSourceType.REWARD_VIDEO);
        eighthPlatformTypes.put(2, AdSourceType.INTERACTION);
        eighthPlatformTypes.put(3, AdSourceType.FEED);
        eighthPlatformTypes.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> ninthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), ninthPlatformTypes);
        ninthPlatformTypes.put(1, AdSourceType.SPLASH);
        ninthPlatformTypes.put(2, AdSourceType.REWARD_VIDEO);
        ninthPlatformTypes.put(3, AdSourceType.FULL_VIDEO);
        ninthPlatformTypes.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> tenthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), tenthPlatformTypes);
        tenthPlatformTypes.put(1, AdSourceType.SPLASH);
        tenthPlatformTypes.put(2, AdSourceType.REWARD_VIDEO);
        tenthPlatformTypes.put(3, AdSourceType.FULL_VIDEO);
        tenthPlatformTypes.put(4, AdSourceType.INTERACTION);
        tenthPlatformTypes.put(5, AdSourceType.BANNER);
        tenthPlatformTypes.put(6, AdSourceType.FEED);
        tenthPlatformTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> eleventhPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), eleventhPlatformTypes);
        eleventhPlatformTypes.put(1, AdSourceType.SPLASH);
        eleventhPlatformTypes.put(2, AdSourceType.REWARD_VIDEO);
        eleventhPlatformTypes.put(4, AdSourceType.INTERACTION);
        eleventhPlatformTypes.put(5, AdSourceType.BANNER);
        eleventhPlatformTypes.put(8, AdSourceType.FEED);

        // Registered with no entries, so every loader on this platform resolves to OTHER through
        // the missing-type fallback.
        Map<Integer, AdSourceType> twelfthPlatformTypes = new HashMap<>();
        sourceMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), twelfthPlatformTypes);

    }

    /**
     * Worked example: for a loader whose source reports the first registered platform name and
     * whose getAdType() is 6, the platform lookup returns firstPlatformTypes and code 6 gives
     * REWARD_VIDEO. With type 4 on that platform the inner lookup misses, and the result is OTHER.
     */
    public static AdSourceType getSourceType(AdLoader adLoader) {
        // Start time for the elapsed-milliseconds check in the finally block, which runs on every
        // return path.
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            BaseAdLoader2 adSource = adLoader.getAdSource();
            // A missing source and a DefaultMonitor source both short-circuit to OTHER before any
            // map lookup.
            if (adSource == null || adSource instanceof DefaultMonitor) {
                return AdSourceType.OTHER;
            }
            // Platform names absent from sourceMap give a null inner map, which is treated as
            // OTHER rather than dereferenced.
            Map<Integer, AdSourceType> sourceTypeMap = sourceMap.get(adLoader.getAdSource().getPlatformName());
            if (sourceTypeMap == null) {
                return AdSourceType.OTHER;
            }
            // The ad type is used as an Integer key; codes not registered for the platform return
            // null and fall through to OTHER.
            AdSourceType adSourceType = sourceTypeMap.get(adLoader.getAdType());
            if (adSourceType == null) {
                adSourceType = AdSourceType.OTHER;
            }
            return adSourceType;
        } finally {
            // Prints only when the elapsed time exceeds the fixed threshold; the returned type is
            // never affected.
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732556L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
