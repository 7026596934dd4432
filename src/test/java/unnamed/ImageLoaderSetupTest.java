package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Image loading with the app's caches: the start (AppSdk.init -> ImageLoaderSetup.initLoader) sets up the image
 * loader with the app's disk cache (FileTarget in the storage cache folder, names from HashKeyGenerator) and memory
 * cache; a picture is fetched once, kept in both caches, and a second load is served without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderSetupTest {

    private LocalHttpServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.answer(200, png.toByteArray());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aPictureIsFetchedOnceAndKeptInTheMemoryAndDiskCaches() throws Exception {
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        String url = server.baseUrl() + "cover/drama_7.png";

        Bitmap first = loader.loadImageSync(url, new ImageSize(8, 6), ImageLoaderSetup.getConfig());
        assertNotNull(first);
        assertNotNull(server.take());

        File onDisk = loader.getDiskCache().get(url);
        assertTrue(onDisk.exists());
        assertTrue(onDisk.getAbsolutePath().startsWith(new File(StorageConfig.StoragePaths.cacheDir).getAbsolutePath()));
        assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache()).size());

        loader.getMemoryCache().clear();
        assertNotNull(loader.loadImageSync(url, new ImageSize(8, 6), ImageLoaderSetup.getConfig()));
        assertEquals(0, server.waiting());
    }
}
