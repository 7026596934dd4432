package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Just displays the bitmap as it is.
 */
public final class DirectBitmapDisplayer implements BitmapDisplayer {
  @Override public void display(Bitmap bitmap, CacheStore imageAware, LoadedFrom loadedFrom) {
    imageAware.setImageBitmap(bitmap);
  }
}
