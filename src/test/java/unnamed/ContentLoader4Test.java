package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentLoader4Test {

    /**
     * The content config's platform picks the module that loads a feed page's content; a platform no module takes
     * is an error to the page. The Baidu platform's name is a hidden string (""), so an empty platform picks the
     * Baidu module, which the registry lacks (its class name is hidden too): the lookup answers null.
     */
    @Test
    public void theConfigsPlatformPicksTheModuleOrFailsThePage() {
        List<String> errors = new ArrayList<>();
        LoadedListener page = new LoadedListener() {
            @Override
            public void onLoaded(TypedContentFragmentProvider provider, List<String> contentIds) {
            }

            @Override
            public void onLoadedError(String msg) {
                errors.add(msg);
            }
        };
        ContentLoader4 loader = new ContentLoader4(RuntimeEnvironment.getApplication())
                .setRequester(CpuSettings.builder("pos-1").setLayout(page).build());
        ContentConfig config = new ContentConfig();

        config.platform = "other";
        loader.dispatchConfig(config);
        assertEquals(1, errors.size());

        config.platform = "";
        assertThrows(NullPointerException.class, () -> loader.dispatchConfig(config));
        assertEquals(1, errors.size());
    }

    /** A Baidu feed's channel is the config's first channel id; none, an empty or a non-numeric one gives 1090. */
    @Test
    public void theFeedChannelIsTheFirstNumericChannelElse1090() {
        ContentConfig config = new ContentConfig();
        assertEquals(1090, config.getChannelId());
        config.channelIds = Arrays.asList("1022", "1001");
        assertEquals(1022, config.getChannelId());
        config.channelIds = Arrays.asList("");
        assertEquals(1090, config.getChannelId());
        config.channelIds = Arrays.asList("news");
        assertEquals(1090, config.getChannelId());
    }

    /**
     * A Baidu feed's first loaded page is reported once, besides the load's own report; before the agreement the
     * analytics tracker queues both.
     */
    @Test
    public void aFeedsFirstLoadedPageIsReported() {
        ContentConfig config = new ContentConfig();
        config.sourceId = "app-1";
        IBasicCPUData item = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> null);
        List<List<ContentInfo>> pages = new ArrayList<>();
        NativeCPUManager.supply(Collections.singletonList(item));
        shadowOf(Looper.getMainLooper()).idle();
        try {
            new BaiduInfoLoader(RuntimeEnvironment.getApplication(), CpuSettings.builder("pos-1").build(), config)
                    .loadContent("1090", new ContentLoadCallback() {
                        @Override
                        public void onLoadedContent(String requestId, List<ContentInfo> list) {
                            pages.add(list);
                        }

                        @Override
                        public void onLoadedContentError(String errorMessage) {
                        }
                    });
            int queued = queuedEvents();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pages.size());
            assertEquals(queued + 1, queuedEvents());
        } finally {
            NativeCPUManager.supply(Collections.emptyList());
        }
    }

    private static int queuedEvents() {
        List<?> queue = ReflectionHelpers.getField(AnalyticsTracker.getInstance(), "pendingEvents");
        return queue == null ? 0 : queue.size();
    }
}
