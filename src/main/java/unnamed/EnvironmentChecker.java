/*
 * Classifies the running app by its channel id and build settings. Each predicate fetches the
 * channel id from ChannelUtils and compares it with fixed strings decoded through StringDecoder,
 * and isBlockedEnvironment chains those predicates into one answer. Other methods map
 * ConfigConstants.formatArgKey to a channel or brand result, compare Build.MANUFACTURER, or
 * combine brand, a stored AppPrefs flag, clone channel and vendor into one check. All state is
 * static: three channel constants and a list filled once at class initialisation, so every method
 * is called without an instance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境检测工具
 * <p>
 * 封装各种渠道/设备相关的运行环境判断逻辑。
 */
public class EnvironmentChecker {

    /**
     * Decoded once during class initialisation; matchesPrimaryChannel compares against it and
     * buildChannelList places it second in its result.
     */
    public static final String primaryChannel =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Within this class only matchesSecondaryChannel reads it, with the constant as the receiver
     * of equals so a null channel id yields false there.
     */
    public static final String secondaryChannel =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read by matchesFallbackChannel in the same constant-first way as secondaryChannel.
     */
    public static final String fallbackChannel =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    // 受限渠道列表
    private static final List<String> blockedChannels = new ArrayList<>();

    static {
        // Twelve entries are added here and nothing in this class adds or removes any later, so
        // isBlockedEnvironment tests the channel id against exactly these; ArrayList.contains is a
        // linear scan using equals, and a null id simply yields false.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true when the channel id equals any of eight decoded values. The channel id is the
     * receiver of equals, so it must be non-null or a NullPointerException is thrown. Each
     * candidate is decoded anew on every call, and the || chain stops at the first match.
     */
    public static boolean isDebugChannel(Context context) {
        String channel = ChannelUtils.getChannelId(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Runs its checks in a fixed order and the first true one ends the method: the blocked list,
     * then the emulator, clone, debug, OEM and hook sets. Each predicate fetches the channel id
     * again, so the id can be read six times. For example, an id found in blockedChannels returns
     * true after one lookup, an unlisted id runs all six checks before returning false, and a null
     * id passes the list check but then throws in isEmulatorChannel.
     */
    public static boolean isBlockedEnvironment(Context context) {
        if (blockedChannels.contains(ChannelUtils.getChannelId(context))) {
            return true;
        }
        if (isEmulatorChannel(context)) {
            return true;
        }
        if (isCloneChannel(context)) {
            return true;
        }
        if (isDebugChannel(context)) {
            return true;
        }
        if (isOemChannel(context)) {
            return true;
        }
        if (isHookChannel(context)) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as isDebugChannel with its own eight candidates; isBlockedEnvironment calls it
     * second, right after the blocked-list lookup.
     */
    public static boolean isEmulatorChannel(Context context) {
        String channel = ChannelUtils.getChannelId(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Same eight-candidate comparison. Besides feeding isBlockedEnvironment, it is a required
     * condition of isTrustedEnvironment, so a channel in this set both counts as blocked and
     * satisfies that other check.
     */
    public static boolean isCloneChannel(Context context) {
        String channel = ChannelUtils.getChannelId(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Same eight-candidate comparison, called fifth by isBlockedEnvironment.
     */
    public static boolean isOemChannel(Context context) {
        String channel = ChannelUtils.getChannelId(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Same eight-candidate comparison, called last by isBlockedEnvironment, so it only runs when
     * every earlier check returned false.
     */
    public static boolean isHookChannel(Context context) {
        String channel = ChannelUtils.getChannelId(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * All four conditions must hold: isKnownBrand from the config key, the flag stored in
     * AppPrefs, a channel id in the isCloneChannel set, and a manufacturer accepted by
     * isVendorMatch. The flag is read once before the return. In the return expression the &&
     * chain stops at the first false; for example, an unknown brand gives false without evaluating
     * the remaining three there.
     */
    public static boolean isTrustedEnvironment(Context context) {
        boolean storedFlag = AppPrefs.getInstance().getStoredFlag();
        StringDecoder.decode(new byte[]{}, new byte[]{}); String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + isKnownBrand() + StringDecoder.decode(new byte[]{}, new byte[]{}) + storedFlag + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCloneChannel(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorMatch();
        return isKnownBrand()
                && storedFlag
                && isCloneChannel(context)
                && isVendorMatch();
    }

    /**
     * Maps ConfigConstants.formatArgKey to a channel string. It tests seven decoded keys in order
     * and returns the paired value of the first equal one, or the final default when none matches.
     * The decoded key is the receiver of equals, so a null formatArgKey falls through to the
     * default instead of throwing.
     */
    public static String getDefaultChannel() {
        String prefix = ConfigConstants.formatArgKey;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same lookup shape as getDefaultChannel with its own seven pairs. The context argument is not
     * read, so the result depends only on formatArgKey and is the same for any context passed in.
     */
    public static String getChannel(Context context) {
        String prefix = ConfigConstants.formatArgKey;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * String.equals is exact and case-sensitive, so the decoded name must match Build.MANUFACTURER
     * character for character; a differently cased manufacturer gives false.
     */
    public static boolean isVendorMatch() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * True when formatArgKey equals one of four decoded values, checked in order with the decoded
     * value as the receiver, so a null key gives false rather than an exception.
     */
    public static boolean isKnownBrand() {
        String prefix = ConfigConstants.formatArgKey;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefix)) return true;

        return false;
    }

    /**
     * Here the channel id is the receiver of equals, so unlike the secondary and fallback checks a
     * null id throws instead of returning false.
     */
    public static boolean matchesPrimaryChannel(Context context) {
        if (ChannelUtils.getChannelId(context).equals(primaryChannel)) {
            return true;
        }
        return false;
    }

    public static boolean matchesSecondaryChannel(Context context) {
        if (secondaryChannel.equals(ChannelUtils.getChannelId(context))) {
            return true;
        }
        return false;
    }

    public static boolean matchesFallbackChannel(Context context) {
        if (fallbackChannel.equals(ChannelUtils.getChannelId(context))) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh two-element list on each call: first the value getChannel derives from
     * formatArgKey for the application object from AppHelper, then primaryChannel. Nothing removes
     * duplicates, so equal values appear twice, and callers may modify the list without affecting
     * later calls.
     */
    public static List<String> buildChannelList() {
        List<String> list = new ArrayList<>();
        list.add(getChannel(AppHelper.getApplication()));
        list.add(primaryChannel);
        return list;
    }

    /**
     * Walks from the ComponentManager registry singleton to its component and reports that
     * component's isReady state; the chain is looked up again on every call rather than cached
     * here.
     */
    public static boolean isComponentReady() {
        return ComponentManager.ComponentRegistry.getInstance().getComponent().isReady();
    }
}
