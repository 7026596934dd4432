package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AppInitializer;
import unnamed.AppSdk;
import unnamed.ClassAliasRegistry;
import unnamed.ClassMapper;
import unnamed.LaunchConfig;
import unnamed.ServiceLocator;

/** The app's process entry: hands the Application to the start-up code and starts it. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchConfig launchConfig = new LaunchConfig();
        launchConfig.mainActivityClass = MainActivity.class;
        AppSdk.init(this, launchConfig);
        ARouter.init(this);

        ClassAliasRegistry.registerAll();
        ClassMapper.registerMappings();
        ServiceLocator.init(this);
        registerProviders(ComponentManager.ComponentRegistry.getInstance());

        AppInitializer.getInstance().preInit();
        AppInitializer.getInstance().init(launchConfig);
    }

    /**
     * The module implementations the hub hands out, created by the program. Each module adds its line under its
     * own comment.
     */
    private static void registerProviders(ComponentManager.ComponentRegistry registry) {
        // main page (drama screens)
        registry.setMainBusinessService(new com.syvetor.drama.router.DramaMainBusinessService());

        // content SDK (ad platforms):
        registry.setThirdGGSdkService(new com.hh.pangle.provider.ThirdGGSdkService());
        // content pages (content): the plugin start (AppInitializer.onAppStart) starts the content SDK component;
        // review mode's news tabs ask their feed through the feed entry
        registry.setPluginProvider(application -> {
            registry.getThirdGGSdkService().registerComponent();
            registry.getThirdGGSdkService().initContent(application);
        });
        registry.setFeedApi(com.talratra.guang.content.base.ContentFeedApi.INSTANCE);

        // ad cache (ads core): registry.setAdComponent(...);
        registry.setAdFactory(unnamed.AdSlotContainer::new);
        unnamed.AdHubProvider adHub = new unnamed.AdHubProvider();
        registry.setSyhService(adHub);
        registry.setAdProvider(adHub);

        // in-app purchase (drama play): registry.setSyhInnerBuyService(...);

        // account (infra): the user service's user, sign-in and bind over AuthRepository; registry.setPushService(...);
        registry.setUserProvider(new unnamed.UserProviderAdapter());
        unnamed.AccountProviderAdapter account = new unnamed.AccountProviderAdapter();
        registry.setAccountProvider(account);
        registry.setUserService(account);
    }
}
