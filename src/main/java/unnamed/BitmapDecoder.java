package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 图片解码器
 */
public interface BitmapDecoder {
    /**
     * 解码图片
     *
     * @return Bitmap
     */
    Bitmap decode(ImageDisplayConfig imageDisplayConfig) throws IOException;
}
