/*
 * Builds the parts of a Universal Image Loader setup: memory and disk caches, downloader, decoder,
 * file name generator, displayer and task executors. Every factory method is static and
 * independent, so callers pick and combine them. The only shared state is the static pool counter
 * inside DefaultThreadFactory. Disk cache creation resolves a reserve directory, tries a limited
 * LRU cache, and falls back to FileTarget. A memory cache size that is not given is derived from
 * the device's per-app memory class.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {


    private static ThreadFactory newThreadFactory(int threadPriority, String threadNamePrefix) {
        return new DefaultThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * The large memory class and FLAG_LARGE_HEAP exist only from API 11, so createMemoryCache
     * calls these helpers only after isHoneycombOrLater passes.
     */
    @TargetApi(11)
    private static int getLargeMemoryClass(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    /**
     * Returns a BaseImageDecoder and forwards flag to its constructor.
     */
    public static ImageDecoder createStrictFileNameGenerator(boolean flag) {
        return new BaseImageDecoder(flag);
    }

    public static DiskCache createDiskCache(Context context, FileNameGenerator diskCacheFileNameGenerator, long diskCacheSize, int diskCacheFileCount) {
        File reserveCacheDir = getDiskCacheDirectory(context);

        // A limit on size or file count asks for an LRU cache in the app's individual cache
        // directory, with the resolved directory as its reserve. With no limits, or if building it
        // throws IOException, the code falls through to FileTarget.
        if (diskCacheSize > 0 || diskCacheFileCount > 0) {
            File limitedCacheDir = StorageUtils.getIndividualCacheDirectory(context);
            try {
                return new LruDiskCache(limitedCacheDir, reserveCacheDir, diskCacheFileNameGenerator, diskCacheSize, diskCacheFileCount);
            } catch (IOException e) {
                L.e(e);
                // continue and create unlimited cache
            }
        }

        File individualCacheDir = StorageUtils.getCacheDirectory(context);
        return new FileTarget(individualCacheDir, reserveCacheDir, diskCacheFileNameGenerator);

    }

    public static ImageDownloader createImageDownloader(Context context) {
        return new BaseImageDownloader(context);
    }

    @TargetApi(11)
    private static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    public static FileNameGenerator createFileNameGenerator() {
        return new HashKeyGenerator();
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }


    /**
     * Cached pool: threads are created on demand, reused while idle and run at normal priority.
     */
    public static Executor createDefaultExecutor() {
        return Executors.newCachedThreadPool(newThreadFactory(Thread.NORM_PRIORITY, ""));
    }


    /**
     * Fixed pool: core and maximum size are both threadPoolSize, so extra tasks wait in the
     * unbounded queue instead of adding threads. LIFO uses a deque so the newest task runs first,
     * and FIFO uses a linked queue. A size below 1 makes ThreadPoolExecutor throw
     * IllegalArgumentException.
     */
    public static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, newThreadFactory(threadPriority, ""));
    }

    /**
     * Resolves a uil-images subfolder of the cache directory and creates it if absent. If mkdir
     * fails, it returns the cache directory itself.
     */
    private static File getDiskCacheDirectory(Context context) {
        final File cacheDirectory = StorageUtils.getCacheDirectory(context, false);
        File individualDir = new File(cacheDirectory, "uil-images");
        if (individualDir.exists()) {
            return individualDir;
        } else if (individualDir.mkdir()) {
            return individualDir;
        }

        return cacheDirectory;
    }

    public static BitmapDisplayer createDefaultDisplayer() {
        return new DirectBitmapDisplayer();
    }


    public static MemoryCache createMemoryCache(Context context, int memoryCacheSize) {

        // Zero means the size is derived as one eighth of the memory class in bytes, e.g. a 64 MB
        // class gives 1024*1024*64/8 = 8388608 bytes. Other values, including negatives, pass
        // through unchanged.
        if (memoryCacheSize == 0) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            int memoryClass = am.getMemoryClass();
            if (isHoneycombOrLater() && isLargeHeap(context)) {
                memoryClass = getLargeMemoryClass(am);
            }
            memoryCacheSize = 1024 * 1024 * memoryClass / 8;
        }

        return new LruMemoryCache(memoryCacheSize);
    }


    /**
     * Names threads as prefix, factory number, "-thread-", thread number. For example, prefix
     * "img" in the second factory gives img2-thread-1, img2-thread-2. poolNumber is shared by all
     * factories, while threadNumber counts per factory.
     */
    public static class DefaultThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        private final int threadPriority;

        public DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
            this.threadPriority = threadPriority;
            // Threads join the group of whichever thread constructs the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the platform default. Threads are forced non-daemon and given
            // the configured priority.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (thread.isDaemon()) thread.setDaemon(false);
            thread.setPriority(threadPriority);
            return thread;
        }
    }
}
