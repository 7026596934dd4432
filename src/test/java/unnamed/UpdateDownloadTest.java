package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The update download as the web bridge starts it: TaskBuilder.createDefault() with its own download listener,
 * TaskDispatcher.runTaskWithInput -> ResumableDownloader against a socket on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private final List<String> events = new ArrayList<>();
    private final List<String> installed = new ArrayList<>();

    private TaskBuilder builder(String versionName) {
        TaskBuilder builder = TaskBuilder.createDefault();
        builder.setChain(new DownloadListener2() {
            @Override
            public void onDownloadProgress(long currentBytes, long totalBytes) {
                events.add("progress " + currentBytes + "/" + totalBytes);
            }

            @Override
            public void onDownloadStart() {
                events.add("start");
            }

            @Override
            public void onDownloadFinished(File file) {
                events.add("finished " + file.getName());
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                events.add("failed");
            }
        });
        // the web bridge's own check of a finished file; this one takes every file
        builder.setFormatter(new FileCacheTask() {
            @Override
            public void cleanup() {
            }

            @Override
            public boolean doExecute() {
                return false;
            }
        });
        builder.setPolicy(new AdRequester() {
            @Override
            public void requestAd(Context context, String channel, UpdateInfo appInfo) {
                installed.add(channel);
            }
        });
        return builder;
    }

    private static UpdateInfo update(String url, String versionName) {
        UpdateInfo info = new UpdateInfo();
        info.setUpdateUrl(url);
        info.setVersionName(versionName);
        return info;
    }

    private void runUntil(String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!events.isEmpty() && events.get(events.size() - 1).startsWith(last)) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** A complete file already on disk is taken as downloaded and handed to the install step. */
    @Test
    public void completeFileIsFinishedAndHandedToInstall() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "0123456789");
            File target = new DefaultUpdateInterceptor().createFile(update("", "2.0.0"), null);
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write("0123456789".getBytes("UTF-8"));
            }

            TaskDispatcher.getInstance().runTaskWithInput(update(server.baseUrl() + "app.apk", "2.0.0"), builder("2.0.0"));
            LocalHttpServer.Recorded request = server.take();
            runUntil("finished");

            assertNotNull(request);
            assertEquals("GET", request.method);
            assertEquals("/app.apk", request.path);
            assertEquals("finished " + target.getName(), events.get(events.size() - 1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, installed.size());
            assertEquals(target.getAbsolutePath(), installed.get(0));
        }
    }

    /**
     * A new download starts, then fails: the temporary file's name pattern is a hidden string (String.format("", ...)
     * gives ""), so the partial file cannot be opened. The failure reaches the listener and nothing is installed.
     */
    @Test
    public void newDownloadStartsAndReportsItsFailure() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "0123456789");
            File target = new DefaultUpdateInterceptor().createFile(update("", "3.0.0"), null);
            target.delete();

            TaskDispatcher.getInstance().runTaskWithInput(update(server.baseUrl() + "new.apk", "3.0.0"), builder("3.0.0"));
            assertNotNull(server.take());
            runUntil("failed");

            assertEquals("start", events.get(0));
            assertEquals("failed", events.get(events.size() - 1));
            assertTrue(installed.isEmpty());
        }
    }
}
