/*
 * Connects the GDTAdSdk library to the shared loader base. doLoad resolves an app id from the
 * config, initializes the SDK and marks the loader as loading. report forwards the user's privacy
 * choice to the SDK's global settings, and onActivity, once given an activity, asks for any of
 * three runtime permissions not yet granted. The appId field is written only by doLoad, so
 * getAppId returns null until a load has run. The loader claims ad types 6 and 12 but reports only
 * type 6 as ready.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtAdapter extends BaseAdLoader2 {
    /**
     * Resolved app id. It stays null until doLoad runs, and stays null or empty when the config
     * offers none, in which case the SDK is never initialized.
     */
    private String appId;

    /**
     * Asks the user for the permissions the activity does not hold yet.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();


        // Only permissions still missing are collected, so an activity that already holds all
        // three triggers no prompt.
        List<String> requestList = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            requestList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            requestList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            requestList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // requestPermissions needs a String array. 1024 is the request code Android hands back to
        // the activity's onRequestPermissionsResult along with the user's answers.
        if (requestList.size() > 0) {
            String[] requestNames = new String[requestList.size()];
            requestList.toArray(requestNames);
            activity.requestPermissions(requestNames, 1024);
        }

        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void report(boolean isAgree) {
        long startTime = System.currentTimeMillis();

        // The choice goes into the SDK's static GlobalSetting, so the last call applies to all
        // later ad requests.
        GlobalSetting.setAgreePrivacyStrategy(isAgree);
        Logger3.warn(null, getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isAgree);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void onActivity(Activity activity) {
        long startTime = System.currentTimeMillis();

        // super runs first so the base class gets the activity before any permission dialog opens.
        super.onActivity(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, which is why this
        // check guards the call and the helper is marked with TargetApi.
        if (Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions(activity);
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();

        // Every read is logged with the platform name as prefix.
        Logger3.info(null, getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        String returnVar = appId;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();

        // A fixed constant rather than anything read from the config, so every call yields the
        // same id.
        String returnVar = StringDecoder.decode(new byte[]{}, new byte[]{});
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public void doLoad(Context context, AdConfigHolder adConfig) {
        long startTime = System.currentTimeMillis();
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The config's default name takes precedence. The tag list for the decoded key is
        // consulted only when that name is null or empty, and then only its first entry is used.
        // For example, an empty name with tags [a, b] gives appId a, while an empty name with tags
        // null or [] leaves appId empty.
        appId = adConfig.loadDefaultName();
        if (TextUtils.isEmpty(appId)) {
            List<String> slotIds = adConfig.getTagsFor(params);
            if (slotIds != null) {
                if (slotIds.size() > 0) {
                    appId = slotIds.get(0);
                }
            }
        }
        // Without an app id the method logs and returns before markLoading, so the loader is never
        // marked as loading and the SDK stays uninitialized.
        if (TextUtils.isEmpty(appId)) {
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long estimatedTime = System.currentTimeMillis() - startTime;
            if (estimatedTime > 1706065732136L) {
                System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // Install-status collection is switched off before init so the SDK starts with it
        // disabled. Multi-process mode is set after init, and markLoading then records that setup
        // finished.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        markLoading();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();

        // Types 6 and 12 are accepted here, but isReady below accepts only 6, so a type 12 request
        // is claimed yet never reported ready.
        boolean returnVar = adType == 6 ||
                adType == 12;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();

        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Constant, independent of load state or config.
        return 30002;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();

        // This name is also the prefix of the log lines written by report and getAppId.
        String returnVar = StringDecoder.decode(new byte[]{}, new byte[]{});
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }

    @Override
    public boolean isReady(int adType) {
        long startTime = System.currentTimeMillis();

        // Readiness depends only on the type, not on whether doLoad succeeded.
        boolean returnVar = adType == 6;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1706065732136L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return returnVar;
    }


}
