/*
 * Derives integer download ids by formatting folder and file into a string, taking its MD5 through
 * FileDownloadUtils and returning that digest string's hashCode. checkConflict ignores its id and
 * delegates, so both methods give the same number for the same arguments.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class CacheKeyGenerator implements DownloadFileUtils.Checker {
    @Override
    public int checkConflict(int id, String folder, String file, boolean ext) {
        return checkExists(folder, file, ext);
    }

    @Override
    public int checkExists(String folder, String file, boolean ext) {
        if (ext) {
            // hashCode squeezes the digest into 32 bits, so distinct folder and file pairs can
            // share an id.
            return FileDownloadUtils.md5(FileDownloadUtils.formatString("%sp%s@dir", folder, file)).hashCode();
        } else {
            return FileDownloadUtils.md5(FileDownloadUtils.formatString("", folder, file)).hashCode();
        }
    }
}
