/*
 * Maps ad source names to AdVersion values in a static table filled once at class load, and builds
 * AdSourceInfo records holding a code and a name. getSource resolves a registered name through
 * AdSourceManager.getConfig and memoizes the result in CACHE. sourceInfoFor reads the code and
 * name straight from the AdVersion and never touches the cache. preloadAll runs every registered
 * name through getSource to fill the cache ahead of use. Every method times itself and prints the
 * elapsed milliseconds with a decoded suffix when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdSourceRegistry {

    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String LOG_PREFIX = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Filled only by the static block below. A name missing here makes getSource return null and
     * sourceInfoFor return an empty record.
     */
    public static final Map<String, AdVersion> VERSIONS = new HashMap<>();
    /**
     * Filled only by getSource, with one entry per registered name whose config lookup succeeded.
     * No method here removes entries.
     */
    public static final Map<String, AdSourceInfo> CACHE = new HashMap<>();

    static {
        // Map ad source names to AdVersion enum
        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJ
        );
        // Each put is keyed by a decoded string. If two decoded keys were equal, the later put
        // would replace the earlier mapping, because a HashMap keeps one value per key.
        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.GDT
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.KuaiShou
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.MOBVISTA
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.BAIDU
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Sigmob
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Vloveplay
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.MUSTANG
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJMediation
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.TopOn
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.Bingomobi
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.OPPO
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.VIVO
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.TANX
        );

        VERSIONS.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdVersion.ZJ
        );

    }

    /**
     * The results of getSource are discarded; the only effect is filling CACHE. Names whose config
     * is null stay uncached and are looked up again later.
     */
    public static void preloadAll() {
        long start = System.currentTimeMillis();
        for (String sourceName : VERSIONS.keySet()) {
            getSource(sourceName);
        }
        long elapsed = System.currentTimeMillis() - start;
        // The same fixed-threshold timing check closes every method in this file. It only prints,
        // and it never changes a return value.
        if (elapsed > 1706065732554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks VERSIONS first, so an unregistered name returns null before the cache or config is
     * consulted. For a registered name, the first call builds and stores a record. A second call
     * returns that same instance from CACHE.
     */
    public static AdSourceInfo getSource(String adSourceName) {
        long start = System.currentTimeMillis();
        AdVersion version = VERSIONS.get(adSourceName);
        if (version == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // A cached value is never null, because only freshly built records are stored.
        if (CACHE.containsKey(adSourceName)) {
            AdSourceInfo cached = CACHE.get(adSourceName);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        }

        // A null config returns null without caching anything, so the next call retries getConfig.
        MethodInfo card = AdSourceManager.getConfig(adSourceName);
        if (card == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        AdSourceInfo info = new AdSourceInfo();
        // The record's code comes from the config's modifiers and its name from the config's
        // signature.
        info.code = card.modifiers;
        info.name = card.signature;
        CACHE.put(adSourceName, info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * Never returns null. An unregistered name yields a new record with code 0 and name null.
     * Every call allocates a new record, and none of them is stored in CACHE.
     */
    @NonNull
    public static AdSourceInfo sourceInfoFor(String version) {
        long start = System.currentTimeMillis();
        AdSourceInfo info = new AdSourceInfo();
        AdVersion platform = VERSIONS.get(version);
        if (platform == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return info;
        }

        info.code = platform.getTargetCode();
        info.name = platform.getTargetName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * A mutable record whose public fields can be set directly. Its getters return those fields
     * with no conversion.
     */
    public static final class AdSourceInfo {
        public int code;
        public String name;

        public String getName() {
            long start = System.currentTimeMillis();
            String result = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        public int getCode() {
            long start = System.currentTimeMillis();
            int result = code;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732554L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }
}
