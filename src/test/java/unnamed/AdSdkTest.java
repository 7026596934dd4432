package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.review.TabBaiduNewsFragment;
import com.syvetor.main.MainActivity;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The content and scene modules as the start brings them up. The start keeps its state in static singletons (one
 * process), so this class runs in a sandbox of its own (its own instrumentation config) where it is the first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talratra.guang.content")
public class AdSdkTest {

    /**
     * MainActivity created -> AppInitializer.start -> the plugin start -> ThirdGGSdkService.initContent ->
     * AdSdk.initialize: ModuleRegistry.initModules, then the content keys asked from the content host (a hidden
     * string: OkHttp refuses the URL "" on the worker thread). The modules are named by hidden class names (""), so
     * none registers and a lookup by type finds none.
     */
    @Test
    public void theStartInitializesTheContentSdk() {
        ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();
        com.syvetor.basis.componentprovider.main.IMainBusinessService mainPage = registry.getMainBusinessService();
        try {
            // the content SDK's start alone, without the main page
            registry.setMainBusinessService(null);
            // the server's switch as fetched: the content SDK is not held back
            registry.setFlagProvider(() -> false);
            assertFalse(AdSdk.getInstance() instanceof AdDisplayer);

            // the policy manager reads its version from the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
            PrivacyPolicyManager.getInstance();
            Robolectric.buildActivity(MainActivity.class).setup();

            assertTrue(AdSdk.getInstance() instanceof AdDisplayer);
            assertNull(ModuleRegistry.getModule(ContentLoaderProvider.class));
            assertNull(ModuleRegistry.getModule(IXiaomanSceneModule.class));

            // review mode's Baidu news tab asks its channels through the hub's feed entry, the started content SDK,
            // which asks the content config from the hidden content host
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            try {
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, TabBaiduNewsFragment.newInstance()).commitNow();
                fail("the content host is not hidden any more");
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().contains("URL"));
            }
        } finally {
            registry.setFlagProvider(() -> null);
            registry.setMainBusinessService(mainPage);
        }
    }
}
