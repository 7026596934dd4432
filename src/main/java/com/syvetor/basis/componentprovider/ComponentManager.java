package com.syvetor.basis.componentprovider;

import android.os.Handler;

import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.main.MainService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

/**
 * The provider hub: one registry that hands the app's services to its modules. Reached as
 * {@code ComponentManager.getInstance()}, {@code ComponentManager.instance}, {@code ComponentManager.instance()},
 * {@code ComponentManager.getProvider()}, {@code ComponentManager.Companion.getInstance()} and
 * {@code ComponentManager.ComponentRegistry.getInstance()/getRegistry()/getProvider()} - all the same registry.
 * The services are created by the program here (never looked up through ARouter); a service whose class lives in a
 * module is joined by its own creating line in its getter.
 */
public final class ComponentManager {

    public static final ComponentRegistry instance = new ComponentRegistry();

    public static final Companion Companion = new Companion();

    private ComponentManager() {
    }

    public static ComponentRegistry getInstance() {
        return instance;
    }

    public static ComponentRegistry instance() {
        return instance;
    }

    public static ComponentRegistry getProvider() {
        return instance;
    }

    public static IThirdGGSdkService getThirdGGSdkService() {
        return instance.getThirdGGSdkService();
    }

    /** Kotlin-style companion: {@code ComponentManager.Companion.getInstance()}. */
    public static final class Companion {

        private Companion() {
        }

        public ComponentRegistry getInstance() {
            return instance;
        }
    }

    public static final class ComponentRegistry {

        private IMainBusinessService mainBusinessService;
        private final MainService mainService = new MainService();
        private ISyhService syhService;
        private ISyhInnerBuyService syhInnerBuyService;
        private IPushService pushService;
        private IThirdGGSdkService thirdGGSdkService;

        ComponentRegistry() {
        }

        public static ComponentRegistry getInstance() {
            return instance;
        }

        public static ComponentRegistry getRegistry() {
            return instance;
        }

        public static ComponentRegistry getProvider() {
            return instance;
        }

        // ---- main ----

        /** The drama module's main business service (com.syvetor.drama.router.DramaMainBusinessService). */
        public IMainBusinessService getMainBusinessService() {
            return mainBusinessService;
        }

        public void setMainBusinessService(IMainBusinessService service) {
            this.mainBusinessService = service;
        }

        public IMainService getMainService() {
            return mainService;
        }

        /** The main-thread handler, as {@code ComponentManager.instance().mainHandler()}. */
        public Handler mainHandler() {
            return mainService.getHandler();
        }

        /** The main-thread runner, as {@code ComponentManager.instance.getCallback().post {...}}. */
        public IMainService getCallback() {
            return mainService;
        }

        // ---- ad SDK (syh) ----

        public ISyhService getSyhService() {
            return syhService;
        }

        public ISyhService getSyh() {
            return getSyhService();
        }

        public void setSyhService(ISyhService service) {
            this.syhService = service;
        }

        public ISyhInnerBuyService getSyhInnerBuyService() {
            return syhInnerBuyService;
        }

        public void setSyhInnerBuyService(ISyhInnerBuyService service) {
            this.syhInnerBuyService = service;
        }

        // ---- push ----

        public IPushService getPushService() {
            return pushService;
        }

        public void setPushService(IPushService service) {
            this.pushService = service;
        }

        // ---- third-party content SDK ----

        /** Implemented by com.hh.pangle.provider.ThirdGGSdkService. */
        public IThirdGGSdkService getThirdGGSdkService() {
            return thirdGGSdkService;
        }

        public void setThirdGGSdkService(IThirdGGSdkService service) {
            this.thirdGGSdkService = service;
        }
    }
}
