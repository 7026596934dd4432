package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The platform sources start their SDK from the app settings before any of their loaders runs: the app id comes
 * from the settings or, when that is empty, from the first tag id kept for the source; without one the source stays
 * idle. A source the app holds no id for takes the ids the backend handed over for it (the source config that
 * AdConfigManager stores from the config answer and AdSourceConfigCache reloads).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSourceAdapterTest {

    @Test
    public void sourcesStartTheirSdkOnlyWithAnAppId() {
        Application app = RuntimeEnvironment.getApplication();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});

        GdtAdapter gdt = new GdtAdapter();
        gdt.doLoad(app, new AdConfigHolder());
        assertFalse(gdt.isLoading());

        AdConfigHolder settings = new AdConfigHolder();
        settings.putTags(key, Collections.singletonList("gdt-app-1"));
        gdt.doLoad(app, settings);
        assertTrue(gdt.isLoading());

        KsAdapter ks = new KsAdapter();
        ks.doLoad(app, settings);
        assertNotNull(KsAdSDK.getLoadManager());
    }

    @Test
    public void aSourceStartsWithTheAppIdTheBackendHandedOver() {
        Application app = RuntimeEnvironment.getApplication();
        // the source config of the config answer as AdSourceConfigCache holds it once loaded (its stored form sits
        // under a hidden key, a slot the start's launch count shares)
        AdSourceIDConfig source = new AdSourceIDConfig();
        source.platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        source.appId = "gdt-server-1";
        AdSourceConfigCache.getInstance().getAdSourceConfigs().put(source.platform.toUpperCase(), source);

        GdtAdapter gdt = new GdtAdapter();
        gdt.doLoad(app, AppSdk.getAppSettings());
        assertTrue(gdt.isLoading());
        assertEquals("gdt-server-1", gdt.getAppId());
    }
}
