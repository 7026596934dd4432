package unnamed;

public class CacheKeyGenerator implements DownloadFileUtils.Checker {
    @Override
    public int checkConflict(int id, String folder, String file, boolean ext) {
        return checkExists(folder, file, ext);
    }

    @Override
    public int checkExists(String folder, String file, boolean ext) {
        if (ext) {
            return ResourceUtils2.digest(ResourceUtils2.format("%sp%s@dir", folder, file)).hashCode();
        } else {
            return ResourceUtils2.digest(ResourceUtils2.format("", folder, file)).hashCode();
        }
    }
}
