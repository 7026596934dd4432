package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils4 {

    public static void deleteRecursively(String rootPath, boolean deleteRoot) {
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }

        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            return;
        }

        // listFiles() is null for plain files and unreadable directories
        File[] files = rootFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file.getAbsolutePath(), deleteRoot);
                } else {
                    file.delete();
                }
            }
        }

        if (deleteRoot) {
            rootFile.delete();
        }
    }

    /**
     * Copies the contents of the given input stream to the given output stream.
     * Both streams are closed once the copy has finished.
     *
     * @param in  the input stream to copy from.
     * @param out the output stream to copy to.
     * @throws IOException in case of I/O errors.
     */
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[512];
        int byteCount;
        while ((byteCount = in.read(buffer)) != -1) {
            out.write(buffer, 0, byteCount);
        }
        in.close();
        out.close();
    }
}
