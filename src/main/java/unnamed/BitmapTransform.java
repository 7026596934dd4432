/*
 * Single-method contract that maps one Bitmap to another and returns the result to the caller.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransform {

    Bitmap transform(Bitmap bitmap);

}
