/*
 * Static checks for whether a feature is enabled and whether a key is permitted, plus a fixed list
 * of decoded keys. isEnabled prefers an override from ComponentManager's config provider and only
 * when none is set compares the app's channel ID with decoded strings. isAllowed tests
 * ConfigConstants.formatArgKey against a list of disallowed keys.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckUtils {

    public static boolean isEnabled() {
        // A non-null override decides the result outright; checking for null first keeps a null
        // Boolean from being unboxed.
        Boolean enable = ComponentManager.Companion.getInstance().getConfigProvider().getEnableOverride();
        if (enable != null) {
            return enable;
        }

        String channel = ChannelUtils.getChannelId(AppHelper.getApplication());
        // equals is called on each decoded value, so the first match returns true and no match
        // falls through to false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }

    public static boolean isAllowed() {
        String key = ConfigConstants.formatArgKey;
        List<String> badKeys = Arrays.asList(new String[]{});
        // Any key equal to a list entry makes the method return false at once; otherwise it
        // returns true after the loop.
        for (String it : badKeys) {
            if (key.equals(it)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String warn = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String tip = StringDecoder.decode(new byte[]{}, new byte[]{})
                + key + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change the returned list without
     * affecting other callers.
     */
    public static List<String> getKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

}
