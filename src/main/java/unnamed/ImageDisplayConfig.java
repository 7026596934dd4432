/*
 * Holds everything needed to decode one image with Universal Image Loader. The constructor takes
 * the URI, cache keys, target size, view scale type and downloader from its arguments, and reads
 * the image scale type, the downloader extra and the disk-cache flag from the DisplayImageOptions.
 * Decode options are copied field by field into a new BitmapFactory.Options. Setting a field on
 * the result of getDecodeOptions therefore leaves the source unchanged, but reference fields such
 * as inTempStorage and inBitmap still point to the same objects. All fields are final and exposed
 * through plain getters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 图片显示配置类，包含图片加载和显示的相关配置信息
 */
public class ImageDisplayConfig {

    /** 图片的URI地址 */
    private final String imageUri;

    /** 缓存key */
    private final String cacheKey;

    /** 内存缓存key */
    private final String memoryCacheKey;

    /** 额外配置 */
    private final ImageSize extraConfig;

    /** 图片的缩放类型 */
    private final ImageScaleType imageScaleType;

    /** ImageView的缩放类型 */
    private final ViewScaleType viewScaleType;

    /** 图片的下载器 */
    private final ImageDownloader downloader;

    /** 自定义的额外数据 */
    private final Object extraData;

    /** 是否将图片缓存在磁盘 */
    private final boolean cacheOnDisk;

    /** Bitmap解码选项 */
    private final BitmapFactory.Options decodeOptions;

    /**
     * 构造函数
     * @param imageUri 图片的URI地址
     * @param cacheKey 缓存key
     * @param memoryCacheKey 内存缓存key
     * @param extraConfig 额外配置
     * @param viewScaleType ImageView的缩放类型
     * @param downloader 图片的下载器
     * @param options 图片加载配置选项
     */
    public ImageDisplayConfig(String imageUri, String cacheKey, String memoryCacheKey, ImageSize extraConfig, ViewScaleType viewScaleType, ImageDownloader downloader, DisplayImageOptions options) {
        this.imageUri = imageUri;
        this.cacheKey = cacheKey;
        this.memoryCacheKey = memoryCacheKey;
        this.extraConfig = extraConfig;
        // The image scale type, downloader extra and disk flag are read from options only here, so
        // later changes to that options object are not seen by this config.
        this.imageScaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = options.getExtraForDownloader();
        this.cacheOnDisk = options.isCacheOnDisk();
        this.decodeOptions = new BitmapFactory.Options();
        // options.getDecodingOptions() must be non-null; a null value throws NullPointerException
        // at the first field read in copyDecodeOptions.
        copyDecodeOptions(options.getDecodingOptions(), this.decodeOptions);
    }

    /**
     * 复制解码选项参数（适用于API版本 >= 10 的设备）
     * @param srcOptions 源选项
     * @param targetOptions 目标选项
     */
    @TargetApi(10)
    private void copyApi10Options(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        // inPreferQualityOverSpeed exists from API 10. It is copied in a separate @TargetApi(10)
        // method, which is called only after the SDK_INT check in copyDecodeOptions.
        targetOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    /**
     * 复制解码选项参数（适用于API版本 >= 11 的设备）
     * @param srcOptions 源选项
     * @param targetOptions 目标选项
     */
    @TargetApi(11)
    private void copyApi11Options(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        // inBitmap and inMutable exist from API 11, so this method is reached only when SDK_INT is
        // at least HONEYCOMB.
        targetOptions.inBitmap = srcOptions.inBitmap;
        targetOptions.inMutable = srcOptions.inMutable;
    }

    /**
     * 复制所有的解码选项参数
     * @param srcOptions 源选项
     * @param targetOptions 目标选项
     */
    private void copyDecodeOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        // Fields present on every API level are copied without a check, and the version-specific
        // ones follow behind SDK_INT checks. For example, on API 10 the inPreferQualityOverSpeed
        // copy runs, while inBitmap and inMutable stay at their target defaults.
        targetOptions.inDensity = srcOptions.inDensity;
        targetOptions.inDither = srcOptions.inDither;
        targetOptions.inInputShareable = srcOptions.inInputShareable;
        targetOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        targetOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        targetOptions.inPurgeable = srcOptions.inPurgeable;
        targetOptions.inSampleSize = srcOptions.inSampleSize;
        targetOptions.inScaled = srcOptions.inScaled;
        targetOptions.inScreenDensity = srcOptions.inScreenDensity;
        targetOptions.inTargetDensity = srcOptions.inTargetDensity;
        // inTempStorage is an array reference, so the source and the copy share one decode buffer.
        targetOptions.inTempStorage = srcOptions.inTempStorage;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyApi10Options(srcOptions, targetOptions);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            copyApi11Options(srcOptions, targetOptions);
        }
    }

    /**
     * 获取内存缓存key
     * @return memoryCacheKey
     */
    public String getMemoryCacheKey() {
        return this.memoryCacheKey;
    }

    /**
     * 获取额外配置
     * @return extraConfig
     */
    public ImageSize getExtraConfig() {
        return this.extraConfig;
    }

    /**
     * 获取图片的下载器
     * @return downloader
     */
    public ImageDownloader getDownloader() {
        return this.downloader;
    }

    /**
     * 获取自定义的额外数据
     * @return extraData
     */
    public Object getExtraData() {
        return this.extraData;
    }

    /**
     * 判断是否将图片缓存在磁盘
     * @return cacheOnDisk
     */
    public boolean isCacheOnDisk() {
        return this.cacheOnDisk;
    }

    /**
     * 获取Bitmap解码选项
     * @return decodeOptions
     */
    public BitmapFactory.Options getDecodeOptions() {
        return this.decodeOptions;
    }

    /**
     * 获取ImageView的缩放类型
     * @return viewScaleType
     */
    public ViewScaleType getViewScaleType() {
        return this.viewScaleType;
    }

    /**
     * 获取缓存key
     * @return cacheKey
     */
    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * 获取图片的缩放类型
     * @return imageScaleType
     */
    public ImageScaleType getImageScaleType() {
        return this.imageScaleType;
    }

    /**
     * 获取图片的URI地址
     * @return imageUri
     */
    public String getImageUri() {
        return this.imageUri;
    }
}
