/*
 * Measures, formats and clears the app's cache. getCacheSize appends two decoded segments to the
 * app cache directory, sums that tree's bytes with getFolderSize, and turns the total into a
 * base-1024 string with formatSize. clearCacheDirectory deletes the same path with deleteFiles.
 * The two Glide methods split by thread: disk clearing runs off the main thread, while memory
 * clearing runs only on it. Exceptions are printed and reported as a fallback string or false.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * App缓存统一接口
 */
public class CacheManager {

    /**
     * 获取目录文件大小
     *
     * @param dir 要统计的目录
     * @return 目录下所有文件的字节数之和
     */
    private long getFolderSize(File dir) throws Exception {
        // The recursion adds into this total; if an exception is caught, the sum gathered so far
        // is still returned.
        long size = 0L;
        try {
            File[] fileList = dir.listFiles();
            // listFiles returns null for a plain file or an unreadable path, so either case adds
            // nothing.
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        // Directory entries add no bytes of their own; only the files beneath them
                        // are counted.
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除文件夹和文件
     *
     * @param filePath       要删除的路径
     * @param deleteThisPath 是否连同该路径本身一起删除
     * @return 是否执行成功
     */
    private boolean deleteFiles(String filePath, boolean deleteThisPath) {
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {// 处理目录
                File[] files = file.listFiles();
                // Children are removed depth-first with deleteThisPath true, so a directory can be
                // empty by the time its own check below runs.
                for (File subFile : files) {
                    deleteFiles(subFile.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) {// 如果是文件，删除
                    file.delete();
                } else {// 目录
                    // A directory that still holds an entry, because a child was not deleted, is
                    // left in place.
                    if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                        file.delete();
                    }
                }
            }
            // The results of File.delete are ignored, so true means only that no exception was
            // thrown.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按1024进制换算大小，保留两位小数，并拼接单位
     *
     * @param size 字节数
     * @return 格式化后的字符串
     */
    private static String formatSize(double size) {
        double kb = 1024;
        double mb = kb * kb;
        double gb = kb * mb;
        // Example: 1536 bytes gives 1536/1024 = 1.5, which is not below 1, and 1536/1048576, which
        // is, so the result is "1.50" plus the suffix. Sizes under 1024 print the raw double, such
        // as 512.0.
        if (size / kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (size / mb < 1) {
            // Converting through Double.toString keeps the decimal text of the quotient, so
            // HALF_UP rounding acts on the digits as printed.
            return new BigDecimal(Double.toString(size / kb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (size / gb < 1) {
            return new BigDecimal(Double.toString(size / mb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (size / (gb * kb) < 1) {
            return new BigDecimal(Double.toString(size / gb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Sizes of 1024^4 bytes or more are divided by 1024^4.
            return new BigDecimal(size / (gb * kb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 获取App其中的一种缓存大小
     *
     * @param application 全局上下文
     * @return 指定的缓存大小
     */
    public String getCacheSize(Application application) {
        try {
            // The same concatenation appears in clearCacheDirectory, so measuring and deleting
            // address one location.
            File cacheFiles = new File(application.getCacheDir()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cacheSize = getFolderSize(cacheFiles);
            return formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This decoded fallback is returned when building the path or measuring it throws.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 清除App其中一种缓存
     * 在主线程调用时会切换到子线程执行
     *
     * @param application 全局上下文
     * @return 清除缓存是否成功
     */
    public boolean clearDiskCache2(final Application application) {
        try {
            // Glide requires clearDiskCache to run off the main thread, so a main-thread caller
            // gets a new worker thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(application).clearDiskCache();
            }
            // On the main thread, true is returned once the worker starts, before clearing
            // finishes, and errors inside the worker are not reported.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除App其中一种缓存
     * 需要在主线程中执行
     *
     * @param application 全局上下文
     * @return 清除缓存是否成功
     */
    public boolean clearMemoryCache(final Application application) {
        try {
            // Glide requires clearMemory on the main thread; other threads fall through to false
            // without clearing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除缓存目录下指定子目录中的文件和目录
     *
     * @param application 全局上下文
     * @return 是否清除成功
     */
    public boolean clearCacheDirectory(Application application) {
        // Passing true also removes the target directory itself once it is empty.
        return deleteFiles(application.getCacheDir()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
