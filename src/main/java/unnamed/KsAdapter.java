/*
 * Connects the KsAdSDK library to the shared loader base. doLoad reads an app id, app key and web
 * key from the config, falling back to the first tag for a decoded key when the id is empty. It
 * then initializes the SDK with a controller that answers false to using phone state, the OAID and
 * the installed-package list, while supplying device identifiers from the app's own helpers.
 * report passes the consent choice both to the base class and to the SDK's
 * personalized-recommendation switch. Ad types 1 and 2 are claimed, but isReady never returns
 * true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsAdapter extends BaseAdLoader2 {

    @Override
    public void report(boolean isAgree) {
        long startTime = System.currentTimeMillis();

        // super keeps the base class's consent handling, and the same flag then turns the SDK's
        // personalized recommendations on or off.
        super.report(isAgree);
        KsAdSDK.setPersonalRecommend(isAgree);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732092L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void doLoad(Context context, AdConfigHolder adConfig) {
        long startTime = System.currentTimeMillis();
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only appId is required. appKey and appWebKey may be null and are replaced by empty
        // strings when the SDK config is built.
        String appId = adConfig.loadSplashName();
        String appKey = adConfig.loadAppId();
        String appWebKey = adConfig.getCacheKey();
        // Fallback when the splash name is null or empty: tags [x, y] give appId x, while null or
        // [] leaves it empty and ends the load below.
        if (TextUtils.isEmpty(appId)) {
            List<String> splashTagsId = adConfig.getTagsFor(KEY);
            if (splashTagsId != null) {
                if (splashTagsId.size() > 0) {
                    appId = splashTagsId.get(0);
                }
            }
        }
        // A missing id logs and returns before init and markLoading, so the loader is never marked
        // as loading.
        if (TextUtils.isEmpty(appId)) {
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long estimatedTime = System.currentTimeMillis() - startTime;
            if (estimatedTime > 1706065732091L) {
                System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }

        // appName and the debug flag also come from the config, while showNotification is fixed to
        // true.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(adConfig.getFallbackTitleValue())
                .showNotification(true)
                .debug(adConfig.isEnabled())
                .appKey(appKey != null ? appKey : "")
                .appWebKey(appWebKey != null ? appWebKey : "")
                .customController(new KsCustomController() {
                    // The three can* callbacks answer false unconditionally, whatever the config
                    // or consent state.
                    @Override
                    public boolean canUsePhoneState() {
                        long startTime = System.currentTimeMillis();

                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return false;
                    }

                    @Override
                    public boolean canUseOaid() {
                        long startTime = System.currentTimeMillis();

                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return false;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        long startTime = System.currentTimeMillis();

                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        long startTime = System.currentTimeMillis();

                        // Supplies the helper's unique device id as the Android id, using the
                        // context passed to doLoad, which the controller keeps for as long as the
                        // SDK holds it.
                        String returnVar = DeviceInfoUtils.getUniqueDeviceId(context);
                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return returnVar;
                    }

                    @Override
                    public String getImei() {
                        long startTime = System.currentTimeMillis();

                        // Reads through the same captured doLoad context as getAndroidId.
                        String returnVar = DeviceInfoUtils.getImei(context);
                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return returnVar;
                    }

                    @Override
                    public String getOaid() {
                        long startTime = System.currentTimeMillis();

                        // The OAID is read from the shared AppSdk store at call time, so a value
                        // stored after init is still seen by later SDK queries.
                        String returnVar = AppSdk.getStore().getOaid();
                        long estimatedTime = System.currentTimeMillis() - startTime;
                        if (estimatedTime > 1706065732091L) {
                            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return returnVar;
                    }
                }).build()
        );
        // Reached only after init was requested with a non-empty id.
        markLoading();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732091L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();

        // Only types 1 and 2 return true; every other type returns false.
        boolean returnVar = adType == 1 || adType == 2;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732092L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();

        String returnVar = StringDecoder.decode(new byte[]{}, new byte[]{});
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732092L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public boolean isReady(int adType) {
        long startTime = System.currentTimeMillis();

        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732092L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Always false whatever the type, so a caller that waits on isReady never sees this loader
        // as ready.
        return false;
    }

}
