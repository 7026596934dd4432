package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub's ad provider (AdHubProvider) as the start drives it: restricted until the user agrees, then opened, which
 * every platform source hears through AdSourceManager (its consent report: personalised ads, privacy strategy).
 * (Its own class: the start's consent step runs once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdProviderConsentTest {

    @Test
    public void atTheAgreementEveryPlatformSourceHearsTheConsent() throws Exception {
        List<Boolean> heard = new ArrayList<>();
        AdController2Test.putSource("KuaiShou", new KsAdapter() {
            @Override
            public void report(boolean agreed) {
                heard.add(agreed);
                super.report(agreed);
            }
        }, PrimaryAdLoaderFactory.class);
        // the main page itself (the drama module's) is left out; the policy manager is made before the start
        ComponentManager.ComponentRegistry.getInstance().setMainBusinessService(null);
        PrivacyPolicyManager.getInstance();

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PrivacyManager.getInstance().isAgreed());
        assertEquals(List.of(true), heard);
    }
}
