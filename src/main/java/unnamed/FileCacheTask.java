/*
 * Checks whether a cache file can be reused: setup stores the callback and file, and isCacheValid
 * returns false for a null or missing file, otherwise returns the subclass's doExecute result,
 * with any exception turned into false.
 */
package unnamed;

import java.io.File;

public abstract class FileCacheTask {
    public UpdateInfo callback;
    public File cacheFile;

    public final void setup(UpdateInfo info, File cacheFile) {
        this.callback = info;
        this.cacheFile = cacheFile;
    }

    public abstract void cleanup() throws Exception;

    public abstract boolean doExecute() throws Exception;

    public final boolean isCacheValid() {
        if (cacheFile == null || !cacheFile.exists()) {
            return false;
        }
        try {
            return doExecute();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
