/*
 * Downloads a URL to a temporary file and renames it onto the target when finished. A first GET
 * learns the content length, and the method returns at once if the target already has that many
 * bytes. If the server advertises byte ranges, the request is reopened from the temp file's
 * current size and appended; otherwise the temp file is rewritten from the start. The connection,
 * tempFile and totalLength fields carry state between these steps, and doDownload must set
 * targetFile before the helpers run.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lzh.framework.updatepluginlib.impl.HttpException;

public class ResumableDownloader extends DownloadTask2 {
    private File tempFile;
    private File targetFile;
    private long totalLength;
    private HttpURLConnection connection;

    private void commitDownload() {
        // The existing target is removed first so the rename can take its place.
        targetFile.delete();
        tempFile.renameTo(targetFile);
        onSuccess(targetFile);
    }

    private void setupConnection() throws IOException {
        connection.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
    }

    private void createTempFile() {
        tempFile =
                new File(String.format("", targetFile.getAbsolutePath(), totalLength));
    }

    private boolean isDownloadComplete() {
        // getContentLength returns -1 when the length is unknown. The totalLength > 0 check means
        // an unknown or zero length never counts as already downloaded.
        return targetFile.length() == totalLength && totalLength > 0;
    }

    private FileOutputStream openResumableStream(URL url) throws IOException {
        String ranges = connection.getHeaderField("Accept-Ranges");
        if (!TextUtils.isEmpty(ranges) && ranges.startsWith("bytes")) {
            long completedLength = tempFile.length();
            // The Range header must be set before connecting, so the first connection is dropped
            // and a new one is opened. A reply outside 2xx throws HttpException.
            connection.disconnect();
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("RANGE", "bytes=" + completedLength + "-" + totalLength);
            setupConnection();
            connection.connect();
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return new FileOutputStream(tempFile, true);
            } else {
                throw new HttpException(code, connection.getResponseMessage());
            }
        }
        // if server not support range, recreate the file
        tempFile.delete();
        return new FileOutputStream(tempFile, false);
    }

    @Override
    public void doDownload(String url, File target) throws Exception {
        this.targetFile = target;
        URL realUrl = new URL(url);
        connection = (HttpURLConnection) realUrl.openConnection();
        setupConnection();
        connection.connect();
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            totalLength = connection.getContentLength();
            if (isDownloadComplete()) {
                connection.disconnect();
                connection = null;
                onSuccess(targetFile);
                return;
            }
            createTempFile();
            FileOutputStream fos = openResumableStream(realUrl);
            // Progress starts at the bytes already in the temp file, so a resumed download reports
            // its true position.
            long progress = tempFile.length();
            InputStream inputStream = connection.getInputStream();
            int len;
            int bufferSize = 1024 * 8;
            byte[] bytes = new byte[bufferSize];
            long preTime = System.currentTimeMillis();
            while ((len = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
                progress += len;
                // Progress is reported at most about once per second rather than once per 8 KB
                // buffer.
                if (System.currentTimeMillis() - preTime > 1000) {
                    onProgress(progress, totalLength);
                    preTime = System.currentTimeMillis();
                }
            }
            connection.disconnect();
            fos.close();
            connection = null;
            commitDownload();
        } else {
            connection.disconnect();
            throw new HttpException(responseCode, connection.getResponseMessage());
        }
    }
}
