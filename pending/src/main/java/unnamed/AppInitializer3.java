/*
 * Runs application start-up: records the startup, runs the base initialization, then builds an
 * AppConfig3 with debug settings and base flags and registers it with the component manager's
 * config service.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AppInitializer3 extends BaseAppInitializer {

    public AppInitializer3(Application originAppl) {
        super(originAppl);
    }


    @Override
    public void onInit() {
        new StartupTracker().trackStartup();
        super.onInit();

        AppConfig3 appConfig3 = new AppConfig3();
        // Starts disabled; only an emulator-channel environment whose channel differs from the
        // decoded value turns it on.
        appConfig3.enabled = false;
        boolean isEmulatorChannel = EnvironmentChecker.isEmulatorChannel(application);
        if (isEmulatorChannel) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppGlobals.CHANNEL)){
                appConfig3.enabled = false;
            }else {
                appConfig3.enabled = true;
            }
        }

        appConfig3.debugConfig = DebugConfig.getConfig();

        FlagSet flagSet = new FlagSet();
        appConfig3.flags = flagSet;
        flagSet.enableBaseFlags();

        ComponentManager.Companion.getInstance().getConfigService().register(appConfig3);
    }


}
