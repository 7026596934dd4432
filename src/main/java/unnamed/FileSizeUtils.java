/*
 * Adds up the byte lengths of every file under a directory, recursing into subdirectories.
 */
package unnamed;

import java.io.File;

public class FileSizeUtils {

    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, so such input
        // counts as 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size += getFolderSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }
}
