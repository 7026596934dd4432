package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The blurred cover cache (BlurImageLoader, the purchase page's backdrop): a loaded cover is scaled down and blurred
 * off the main thread, kept in memory under its address, and shown from there.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurImageLoaderTest {

    @Test
    public void aCoverIsBlurredOnceAndShownFromTheMemoryCache() throws Exception {
        BlurImageLoader loader = new BlurImageLoader(8.0f, 0.8f);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:1/cover/drama_7.png";

        loader.showCached(view, url);
        assertNull(view.getDrawable());

        loader.putBlurredBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), url);
        long end = System.currentTimeMillis() + 5000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            loader.showCached(view, url);
        }
        assertNotNull(view.getDrawable());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // scaled to an eighth before the blur
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
    }
}
