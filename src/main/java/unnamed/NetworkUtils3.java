/*
 * Provides two static network checks that callers can use without creating an instance.
 * isVpnConnected scans every network interface and returns true at the first whose name equals
 * either of two decoded names. isNetworkAvailable gets ConnectivityManager through
 * getSystemService and reports whether the active network is available. It returns false when the
 * context, the manager or the active network is null. Each return path times the call and prints
 * only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils3 {

    public static boolean isVpnConnected() {
        long start = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list. Any exception from enumeration
            // or copying is caught below and the method returns false.
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> interfaceList = Collections.list(niList);

            for (NetworkInterface intf : interfaceList) {
                // The comparison is exact and case-sensitive, so a name that differs only in
                // letter case does not match. The loop stops at the first match.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732876L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions end here. After the stack
            // trace is printed, control falls through to the false return below.
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732876L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }

    public static boolean isNetworkAvailable(Context context) {
        long start = System.currentTimeMillis();
        // A null context cannot reach a system service, so the method reports no network instead
        // of throwing.
        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732876L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getSystemService returns Object and may return null, so the cast result is checked
        // before use.
        if (connectivityManager == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732876L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null value means there is currently no default network, for example when every
        // connection is off.
        if (activeNetworkInfo == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732876L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports whether connectivity is possible, which is not the same as being
        // connected.
        boolean available = activeNetworkInfo.isAvailable();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732876L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;

    }
}
