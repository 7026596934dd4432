/*
 * Implements Universal Image Loader's BitmapDisplayer by giving the loaded bitmap straight to the
 * ImageAware target, with no animation, and ignoring loadedFrom.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Just displays the bitmap as it is.
 */
public final class DirectBitmapDisplayer implements BitmapDisplayer {
  @Override public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
    imageAware.setImageBitmap(bitmap);
  }
}
