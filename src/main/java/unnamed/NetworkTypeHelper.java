/*
 * Maps the connection type reported by NetworkUtils.getNetworkType to a display string, with one
 * decoded string per known case and a default for any other value. The Context parameter is never
 * read.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络类型命名
 */
public class NetworkTypeHelper {

    /**
     * Each branch assigns name once and then breaks; without the breaks a match would fall through
     * and end with the default string.
     */
    public static String describeNetwork(Context context) {
        long stamp_func = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String name;
        switch (networkType) {
            case NETWORK_ETHERNET:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_WIFI:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_3G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            // Covers any NetworkType constant not listed above, so name is always assigned before
            // it is returned.
            default:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // The elapsed time of the lookup is printed only when it exceeds the fixed constant on the
        // next line.
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732715L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
