/*
 * Keeps a list of package names across restarts by joining it into one string in a PrefsStore, and
 * reports the first listed package that is installed. getInstance lazily builds one shared
 * instance, and its constructor reloads the stored list. updatePackageList replaces the list and
 * writes it back only when it differs from the old one. findInstalledPackage scans the list in
 * order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 包名仓库
 */
public class PackageRegistry {

    /**
     * Null until a non-empty stored value or an update supplies a list; after an update it is the
     * caller's own list object.
     */
    private List<String> packageList;

    private static volatile PackageRegistry instance;

    /**
     * Field initialisers run before the constructor body, so the store is ready when the stored
     * list is read.
     */
    private PrefsStore store = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public PackageRegistry() {
        String pkgList = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(pkgList)) {
            packageList = Arrays.asList(pkgList.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static PackageRegistry getInstance( ) {
        long s=System.currentTimeMillis();
        // Double-checked locking; the volatile field makes the second check see a fully built
        // instance.
        if (instance == null) {
            synchronized (PackageRegistry.class) {
                try {
                    if (instance == null) {
                        instance = new PackageRegistry();
                    }
                } catch (Throwable e) {
                    s=System.currentTimeMillis()-s;
                    if(s>1706065732640L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        s=System.currentTimeMillis()-s;
        if(s>1706065732640L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    public boolean updatePackageList(List<String> packpackages) {
        long s=System.currentTimeMillis();
        boolean isDeff = false;
        int oldSize = (packageList != null ? packageList.size() : 0);
        int total = (packpackages != null ? packpackages.size() : 0);
        // Sizes are compared first, and null and empty both count as zero, so switching between
        // them is not a change.
        if (oldSize != total) {
            isDeff = true;
        } else {
            if (oldSize > 0) {
                outer:
                for (String p :
                        packageList) {
                    boolean has = false;
                    // Each old name is searched for in the new list, so order is ignored: [a, b]
                    // then [b, a] is unchanged, and [a, a] then [a, b] also counts as unchanged.
                    for (String p2 : packpackages) {
                        if (p2.equals(p)) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        isDeff = true;
                        break outer;
                    }
                }
            }
        }
        packageList = packpackages;
        // 列表有变化时才持久化
        if (isDeff) {
            StringBuffer sbr = new StringBuffer();
            if (packageList != null) {
                for (String p :
                        packageList) {
                    if (sbr.length() > 0) {
                        // The separator goes only between names; a null list stores an empty
                        // string.
                        sbr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    sbr.append(p);
                }
            }
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sbr.toString());
        }
        s=System.currentTimeMillis()-s;
        if(s>1706065732640L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isDeff;
    }

    public String findInstalledPackage( ) {
        long s=System.currentTimeMillis();
        if (packageList != null && packageList.size() > 0) {
            for (String p : packageList) {
                // Returns the first installed name in list order, or null when none is installed
                // or the list is empty.
                if (PackageUtils.isPackageInstalled(AppSdk.getApplication(), p)) {
                    s=System.currentTimeMillis()-s;
                    if(s>1706065732640L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return p;
                }
            }
        }
        s=System.currentTimeMillis()-s;
        if(s>1706065732640L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

}
