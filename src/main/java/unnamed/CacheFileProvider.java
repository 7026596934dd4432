package unnamed;

import java.io.File;

/** Gives the file an update download is written to. */
public abstract class CacheFileProvider {
    public abstract File createFile(UpdateInfo info, TaskBuilder builder);
}
