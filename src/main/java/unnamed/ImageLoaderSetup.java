/*
 * Configures the shared Universal Image Loader singleton and supplies its default display options.
 * initLoader installs a disk cache whose file names come from an anonymous HashKeyGenerator
 * subclass, and a downloader that turns stream failures into null; it then prepares the cache
 * directory through FileHelper. It must run before images are loaded through
 * ImageLoader.getInstance(). Every method uses the same timing pattern, printing the elapsed
 * milliseconds with a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderSetup {

    /**
     * Built once when the class loads and shared by every caller of getConfig; caching in memory
     * and on disk lets repeated displays reuse loaded images.
     */
    private static final DisplayImageOptions imageConfig = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .build();

    /**
     * True only when both permission checks against the application context report
     * PERMISSION_GRANTED; the && short-circuits, so the second check is skipped once the first is
     * denied.
     */
    private static boolean hasPermissions() {
        long myStartTime = System.currentTimeMillis();

        boolean rt =  ContextCompat.checkSelfPermission(AppSdk.getApplication(),
                StringDecoder.decode(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppSdk.getApplication(),
                StringDecoder.decode(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;


        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rt;
    }

    public static void initLoader(Context context) {
        long myStartTime = System.currentTimeMillis();

        // init configures the singleton from this builder; the disk cache and downloader given
        // below replace the library defaults for cache-file naming and stream fetching.
        ImageLoader.getInstance()
                .init(new ImageLoaderConfiguration.Builder(context)

                        .diskCache(new FileTarget(new File(((StorageConfig.StoragePaths) null).cacheDir),
                                null,
                                new HashKeyGenerator() {
                                    // Builds the cache file name from the URI key. A null or empty
                                    // key maps to one fixed decoded name. Otherwise the parent
                                    // class's result for the key gets a decoded suffix, and the
                                    // last path segment is also appended when
                                    // FileHelper.getExtensionOrName returns a different non-null
                                    // value for it.
                                    @Override
                                    public String generate(String key) {
                                        long myStartTime = System.currentTimeMillis();

                                        // Returning here keeps a null or empty key away from
                                        // Uri.parse.
                                        if (key == null || TextUtils.isEmpty(key)) {
                                            String rt = (StringDecoder.decode(new byte[]{},new byte[]{}) );

                                            long myEndTime = System.currentTimeMillis();
                                            if ((myEndTime - myStartTime)> 1706065732858L){
                                                System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                            }
                                            return rt;
                                        }
                                        Uri parse = Uri.parse(key);
                                        String lastPathSegment = parse.getLastPathSegment();
                                        // getLastPathSegment returns null for a URI with no path
                                        // segments; such keys fall through to the plain name built
                                        // below.
                                        if (lastPathSegment != null) {
                                            String normalized = FileHelper.getExtensionOrName(lastPathSegment);
                                            // Example: for a key whose path ends in photo.jpg, if
                                            // the helper returns anything other than photo.jpg,
                                            // the name becomes the parent result, then decoded
                                            // text, then photo.jpg; if it returns photo.jpg
                                            // unchanged or null, the fallback below is used.
                                            if (normalized != null && !normalized.equals(lastPathSegment)) {
                                                String rt = (super.generate(key) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment);

                                                long myEndTime = System.currentTimeMillis();
                                                if ((myEndTime - myStartTime)> 1706065732858L){
                                                    System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                                }
                                                return rt;
                                            }
                                        }

                                        // Fallback for keys with no last segment, or whose segment
                                        // the helper leaves unchanged.
                                        String rt = (super.generate(key) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                                        
                                        long myEndTime = System.currentTimeMillis();
                                        if((myEndTime - myStartTime)> 1706065732858L){
                                            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                        }
                                        return rt;
                                    }
                                }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            // Delegates to BaseImageDownloader, which picks the source from the
                            // path's scheme; an IOException is caught and null is returned
                            // instead, so callers see a missing stream rather than an exception.
                            @Override
                            public InputStream getStream(String path, Object hint) throws IOException {
                                long myStartTime = System.currentTimeMillis();
                                try {
                                    InputStream open = super.getStream(path, hint);
                                    long myEndTime = System.currentTimeMillis();
                                    if((myEndTime - myStartTime)> 1706065732858L){
                                        System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                    return open;
                                } catch (IOException e) {
                                    long myEndTime2 = System.currentTimeMillis();
                                    if((myEndTime2 - myStartTime)> 1706065732858L){
                                        System.out.println((myEndTime2 - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                    return null;
                                }
                            }
                        })
                        .build());
        FileHelper.createDirAndFile(((StorageConfig.StoragePaths) null).cacheDir);
        
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the same shared options instance on every call, so callers must not expect a fresh
     * copy; the timing check wraps only a field read.
     */
    public static DisplayImageOptions getConfig() {
        long myStartTime = System.currentTimeMillis();

        DisplayImageOptions rt = imageConfig;
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732858L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return rt;
    }
}
