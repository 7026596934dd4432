/*
 * Disk cache for Universal Image Loader that adds no behaviour to BaseDiskCache: each constructor
 * passes its cache directory, optional reserve directory and optional file-name generator straight
 * to the superclass.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class FileTarget extends BaseDiskCache {

	public FileTarget(File cacheDir) {
		super(cacheDir);
	}

	public FileTarget(File cacheDir, File reserveCacheDir) {
		super(cacheDir, reserveCacheDir);
	}

	public FileTarget(File cacheDir, File reserveCacheDir, FileNameGenerator deleteLimit) {
		super(cacheDir, reserveCacheDir, deleteLimit);
	}
}
