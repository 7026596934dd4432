package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache2 {
    /**
     * Returns root directory of disk cache
     *
     * @return Cache directory
     */
    File getDirectory();

    /**
     * Returns file of cached image
     *
     * @param key image key
     * @return File of cached image
     */
    File get(String key);

    /**
     * Saves image stream in disk cache.
     *
     * @param key      image key
     * @param value    Image stream
     * @param listener Listener for saving progress
     * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in
     * disk cache.
     * @throws IOException
     */
    boolean putStream(String key, InputStream value, StreamCopier.CopyListener listener) throws IOException;


    /**
     * Saves image bitmap in disk cache.
     *
     * @param key   image key
     * @param value Image bitmap
     * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in
     * disk cache.
     * @throws IOException
     */
    boolean put(String key, Bitmap value) throws IOException;


    /**
     * Removes image file associated with the key
     *
     * @param key image key
     * @return <b>true</b> - if image file associated with the key was removed successfully;
     * <b>false</b> - otherwise.
     */
    boolean remove(String key);

    /**
     * Closes disk cache, releases resources.
     */
    void close();

    /**
     * Clears disk cache
     */
    void clear();
}
