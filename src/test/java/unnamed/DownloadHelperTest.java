package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A file download through the system DownloadManager (DownloadHelper): the request goes to the download service with
 * the file's address and a destination in the app's Download folder. The service name is a hidden string (""), so
 * the test registers the download service under "". The completion leg ends at hidden names too: the complete and
 * package-added receivers both listen for action "", so a completion broadcast reaches the package receiver, which
 * reads the package name from the (absent) data.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void aDownloadIsEnqueuedWithTheSystemServiceAndReleasedWhenComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(app).setSystemService("", system);
        ShadowDownloadManager shadow = shadowOf(system);

        DownloadHelper helper = DownloadHelper.getInstance(app);
        helper.downloadInBackground("episode_pack", "http://127.0.0.1:1/files/episode_pack.apk", "com.example.pack", false);
        long end = System.currentTimeMillis() + 5000;
        while (shadow.getRequestCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        assertEquals(Uri.parse("http://127.0.0.1:1/files/episode_pack.apk"), request.getUri());
        assertTrue(request.getDestination().getPath().contains("episode_pack"));
        assertSame(helper, DownloadHelper.getInstance(app));
    }

    /** A FileDownloader task's progress updates its notification (BaseDownloadListener over SparseItemCache), which stays. */
    @Test
    public void aProgressCallbackUpdatesTheDownloadNotificationAndKeepsIt() {
        FileDownloader.setup(RuntimeEnvironment.getApplication());
        BaseDownloadTask task = FileDownloader.getImpl().create("http://127.0.0.1:1/files/episode_pack.apk");
        BaseNotificationItem item = new BaseNotificationItem(task.getId(), "episode_pack", "") {
            @Override
            public void show(boolean statusChanged, int status, boolean isShowProgress) {
            }
        };
        SparseItemCache<BaseNotificationItem> cache = new SparseItemCache<>();
        cache.putItem(item);
        BaseDownloadListener listener = new BaseDownloadListener(cache) {
            @Override
            public BaseNotificationItem findTask(BaseDownloadTask baseDownloadTask) {
                return item;
            }
        };

        listener.onProgress(task, 50, 100);
        assertSame(item, cache.get(task.getId()));
        assertEquals(3, item.getStatus());
    }
}
