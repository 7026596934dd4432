package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The update check: TaskBuilder.dispatch -> TaskDispatcher.runTask -> HttpClientImpl asks 127.0.0.1, the builder's
 * parser reads the answer, DefaultUpdateDownloader compares the version with the installed one (versionCode 1),
 * the ignore list is applied, and AdShowDelegate reports the outcome through the builder's check callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private final List<String> outcomes = new ArrayList<>();

    private String check(LocalHttpServer server, int versionCode, boolean forced) throws Exception {
        server.answer(200, "{\"versionCode\":" + versionCode + ",\"forced\":" + forced + "}");
        outcomes.clear();
        TaskBuilder builder = TaskBuilder.create(UpdateConfigBuilder.create().setUrl(server.baseUrl() + "check"));
        builder.setSink(new ResourceFetcher() {
            @Override
            public UpdateInfo fetch(String response) throws Exception {
                JSONObject json = new JSONObject(response);
                UpdateInfo info = new UpdateInfo();
                info.setVersionCode(json.getInt("versionCode"));
                info.setForced(json.getBoolean("forced"));
                info.setVersionName("v" + versionCode);
                info.setUpdateUrl("");
                return info;
            }
        });
        // no dialog: a found update goes straight to its (here empty-address) download
        builder.setInterceptor(new AdStateChecker() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public boolean canShow(UpdateInfo positionId) {
                return false;
            }
        });
        builder.setChainView(new AdEventListener2() {
            @Override
            public void onStart() {
                outcomes.add("cancelled");
            }

            @Override
            public void onSuccess(UpdateInfo ad) {
                outcomes.add("ignored " + ad.getVersionCode());
            }

            @Override
            public void onShow(UpdateInfo ad) {
                outcomes.add("update " + ad.getVersionCode());
            }

            @Override
            public void onClick() {
                outcomes.add("no update");
            }

            @Override
            public void onClose() {
                outcomes.add("checking");
            }

            @Override
            public void onError(Throwable e) {
                outcomes.add("error");
            }
        });
        builder.dispatch();
        assertNotNull(server.take());
        long end = System.currentTimeMillis() + 10000;
        while (outcomes.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("checking", outcomes.get(0));
        return outcomes.get(1);
    }

    @Test
    public void versionIsComparedWithTheInstalledOneAndIgnoredVersionsAreSkippedUnlessForced() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            assertEquals("no update", check(server, 1, false));
            assertEquals("update 2", check(server, 2, false));

            UpdateIgnoreStore.addIgnoredVersion(3);
            assertEquals("ignored 3", check(server, 3, false));
            assertEquals("update 3", check(server, 3, true));
        }
    }

    @Test
    public void failedCheckIsReported() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(500, "");
            outcomes.clear();
            TaskBuilder builder = TaskBuilder.create(UpdateConfigBuilder.create().setUrl(server.baseUrl() + "check"));
            builder.setSink(new ResourceFetcher() {
                @Override
                public UpdateInfo fetch(String response) {
                    return new UpdateInfo();
                }
            });
            builder.setChainView(new AdEventListener2() {
                @Override public void onStart() { }
                @Override public void onSuccess(UpdateInfo ad) { }
                @Override public void onShow(UpdateInfo ad) { outcomes.add("update"); }
                @Override public void onClick() { }
                @Override public void onClose() { }
                @Override public void onError(Throwable e) { outcomes.add("error " + e.getClass().getSimpleName()); }
            });
            builder.dispatch();
            assertNotNull(server.take());
            long end = System.currentTimeMillis() + 10000;
            while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("error HttpException", outcomes.get(0));
        }
    }
}
