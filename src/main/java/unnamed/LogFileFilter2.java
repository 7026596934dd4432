/*
 * Accepts files whose names start with ".logCache_", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class LogFileFilter2 implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(".logCache_");
    }
}
