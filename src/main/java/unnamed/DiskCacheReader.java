/*
 * Opens a cached body by key, returning null when the key is empty, when either cache file is
 * missing, or when reading throws. The key is hashed to a hex MD5 name; the metadata file
 * "<hash>.0" is scanned for a gzip encoding line, and the body file "<hash>.1" is returned raw or
 * through a gzip-inflating Okio stream.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

/**
 * 磁盘缓存读取
 * 元数据标明 gzip 时解压返回
 */
public class DiskCacheReader {

    private static final int METADATA_INDEX = 0;
    private static final int BODY_INDEX = 1;

    public static InputStream openCachedStream(File cacheDir, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // For example, any key becomes a 32-character lowercase hex name, which gives the files
        // <hex>.0 and <hex>.1.
        String realKey = ByteString.encodeUtf8(key.toString()).md5().hex();
        File metadataFile = new File(cacheDir.getAbsolutePath(), realKey + "."
                + METADATA_INDEX);
        File bodyFile = new File(cacheDir.getAbsolutePath(), realKey + "."
                + BODY_INDEX);
        if (!metadataFile.exists() || !bodyFile.exists()) {
            return null;
        }
        boolean gzip = false;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(metadataFile), 1024);
            String line;
            while ((line = reader.readLine()) != null) {
                // Both words must appear on the same line, and the first such line ends the scan.
                if (line.contains("Content-Encoding") && line.contains("gzip")) {
                    gzip = true;
                    break;
                }
            }
            reader.close();
            InputStream rootStream = new FileInputStream(bodyFile);
            if (!gzip) {
                return rootStream;
            } else {
                // The plain stream is closed and the file is reopened through Okio so that
                // GzipSource can inflate it. The caller must close whichever stream is returned.
                rootStream.close();
                Source source = Okio.source(bodyFile);
                return Okio.buffer(new GzipSource(source)).inputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
