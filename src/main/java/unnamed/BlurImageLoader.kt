/*
 * Fetches images with Glide, shows them in an ImageView, and keeps a downscaled, blurred copy of
 * each one per URL for later display. loadInto starts the load. When Glide delivers the bitmap,
 * putBlurredBitmap queues one blur job per URL hash, blurAndCache shrinks and blurs the bitmap
 * into bitmapCache, and showCached reads from that cache.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

class BlurImageLoader (
    @param:FloatRange(
        from = 0.0,
        fromInclusive = false,
        to = 25.0
    ) val radius: Float,
    @param:FloatRange(
        from = 0.0,
        fromInclusive = false,
        to = 1.0
    ) val scale: Float,
) {
    val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Shrinks each side to an eighth with nearest-neighbour sampling, so 1000x800 becomes 125x100,
     * then blurs the result with loader.radius. If scaling throws, the full-size bitmap is blurred
     * instead.
     */
    private fun blurAndCache(originBitmap: Bitmap, loader: BlurImageLoader, url: String) {
        var originBitmap = originBitmap
        try {
            // 先缩小到 1/8 再模糊
            originBitmap = Bitmap.createScaledBitmap(
                originBitmap,
                (originBitmap.getWidth() * 0.125f).roundToInt(),
                (originBitmap.getHeight() * 0.125f).roundToInt(),
                false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ret = ImageUtils.renderScriptBlur(originBitmap, loader.radius)
        if (ret != null) {
            // A null blur result stores nothing, but the key is still cleared from pendingKeys
            // below, so a later putBlurredBitmap for the same URL queues a new attempt.
            loader.bitmapCache.put(url.hashCode(), ret)
        }

        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
        loader.pendingKeys.remove(url.hashCode())
    }

    /**
     * Keyed by url.hashCode(), so two URLs with equal hashes share one entry.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = LinkedHashMap()
    private val pendingKeys: MutableSet<Int> = LinkedHashSet()

    fun clearCache() {
        bitmapCache.clear()
    }

    fun loadInto(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        putBlurredBitmap(resource, url)
                    }

                    // Returning false lets Glide still place the original, unblurred bitmap into
                    // the view.
                    return false
                }
            })
            .into(view)
    }

    fun putBlurredBitmap(originBitmap: Bitmap, url: String) {
        // Skips URLs whose blur is already queued or cached, so repeated loads of one URL do not
        // queue duplicate jobs.
        if (pendingKeys.contains(url.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            return
        }
        if (!bitmapCache.containsKey(url.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            pendingKeys.add(url.hashCode())
            val loader = this
            DelayedRunner.execute({ blurAndCache(originBitmap, loader, url) })
        }
    }

    /**
     * On a cache miss the view is left unchanged.
     */
    fun showCached(view: ImageView, url: String) {
        val cache = bitmapCache[url.hashCode()]
        if (cache != null) {
            view.setImageBitmap(cache)
        }
    }
}
