package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    /** A crop of an image view that shows a bitmap is drawn from the view's own bitmap, which the view keeps. */
    @Test
    public void croppingAnImageViewKeepsItsShownBitmap() {
        Bitmap shown = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new BitmapDrawable(view.getResources(), shown));
        view.layout(0, 0, 20, 20);

        Bitmap cropped = BitmapUtils.captureViewCropped(view, 2, 2, 2, 2);

        assertEquals(16, cropped.getWidth());
        assertFalse(shown.isRecycled());
    }
}
