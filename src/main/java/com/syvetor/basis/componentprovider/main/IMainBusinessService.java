package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

import unnamed.AdFailure;
import unnamed.AdReward;
import unnamed.JumpCallback;
import unnamed.PermissionCallback;
import unnamed.ResultCallback3;
import unnamed.RouteInfo;

/** The business module that drives the main activity: its hooks and the main page's tab fragments. */
public interface IMainBusinessService extends IProvider {

    /** Receives the fragment that loadTabFragment produced. */
    interface FragmentCallback {
        void onFragmentLoaded(Fragment fragment);
    }

    boolean isMainServiceEnabled();

    void Enter(Activity act);

    void enterMainPage(Activity act);

    void beforeEnterMain(Activity act, Runnable enter);

    String getBrandSpecificText();

    Boolean checkVendorEnvironment();

    boolean isBrandChannelAllowed();

    boolean isSpecialChannel();

    void onMainCreate(Activity activity, Intent intent);

    void onMainPostCreate(Activity activity, Bundle data);

    void onMainResume(Activity activity);

    void onMainReady(Activity act);

    void onMainDestroy(Activity act);

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void onLaunchActivityResult(int requestCode, int resultCode, Intent data);

    void onAppStart();

    void onAppStop();

    void onSwitchChanged(boolean unused);

    void release();

    AdReward getAdReward();

    /** The module's debug-panel model (a com.talratra.guang.debugtools.model.DebugModel). */
    Object getDebugModel();

    boolean isAdAllowed(String adUnitId);

    void applyUserGroupConfig(JSONObject params);

    void applyComplianceConfig(JSONObject params);

    void onConfigLoaded(JSONObject params);

    void loadTabFragment(Activity activity, RouteInfo routeInfo, FragmentCallback callback);

    Fragment createTabFragment(RouteInfo routeInfo);

    JumpCallback getJumpCallback();

    boolean scheduleMainJump();

    void checkPermission(PermissionCallback callback);

    void handleExit(Activity activity, Runnable original, Runnable fallback);

    boolean isGuideEnabled();

    ResultCallback3<Boolean> getResultCallback();

    boolean isSplashEnabled();

    void onAdFailure(AdFailure param);

    Boolean getExtraFlag();

    boolean isSilentMode();

    boolean isReviewMode();

    void resetEventState();

    void initAnalytics();
}
