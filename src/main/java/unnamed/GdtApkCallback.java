/*
 * Callback that receives a GdtApkType.Type, through one method when resolution succeeds and
 * another when it fails.
 */
package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

public interface GdtApkCallback {

    void onApkTypeResolved(GdtApkType.Type type);

    void onApkTypeFailed(GdtApkType.Type type);
}
