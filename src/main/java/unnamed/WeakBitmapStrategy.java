/*
 * Wraps bitmaps in weak references, which let the garbage collector reclaim a bitmap once nothing
 * holds it strongly.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 弱引用
 */
public class WeakBitmapStrategy extends BitmapMemoryCache {
    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }
}
