package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Small file-path helpers of the crash reporter. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The last segment of a path (the file's name). */
    public static String getLastSegment(String path) {
        if (path == null) {
            return null;
        }
        return new File(path).getName();
    }

    /** A file's text, or null when it can't be read. */
    public static String readFileToString(String path) {
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
