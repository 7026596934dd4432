/*
 * Checks that the downloaded cacheFile matches the update entity held by callback. If
 * callback.getMd5() is non-empty it compares a hex digest of the file's bytes with it; otherwise
 * it compares the APK's versionCode, read through PackageManager, with callback.getVersionCode().
 * Both checks run through verify(), which reports a mismatch by throwing. cleanup() turns that
 * failure into deleting cacheFile and rethrowing, while doExecute() turns it into a false result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ApkVerifier extends FileCacheTask {

    /**
     * Gives two hex characters per byte. A negative signed byte is shifted into 0..255, so -1
     * becomes 255 and then "ff", and values below 16 get a leading zero, so 10 becomes "0a". The
     * result is upper-cased at the end, giving "0A".
     */
    private String bytesToHex(byte[] bytes) {
        StringBuffer md5Str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5Str.append("0");
            }

            md5Str.append(Integer.toHexString(digital));
        }
        return md5Str.toString().toUpperCase();
    }

    /**
     * The digest check takes priority; the version-code check only runs when no digest value is
     * supplied.
     */
    private void verify() throws Exception {
        if (!TextUtils.isEmpty(callback.getMd5())) {
            verifyMd5();
        } else {
            verifyVersionCode();
        }
    }

    //计算文件MD5值
    private String computeFileMd5(File file) throws IOException {
        MessageDigest digester;
        FileInputStream is = null;
        try {
            digester = MessageDigest.getInstance("");
            is = new FileInputStream(file);
            // Reading in 8192-byte chunks keeps memory use fixed, whatever the APK's size.
            byte[] buffer = new byte[8192];
            int len;

            while ((len = is.read(buffer)) != -1) {
                digester.update(buffer, 0, len);
            }
            return bytesToHex(digester.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return "";
    }

    private void verifyVersionCode() {
        PackageManager pm = ActivityTracker.getInstance().getContext().getPackageManager();

        // Parses the cached archive itself, not the installed package, so the check applies to the
        // downloaded file.
        PackageInfo info = pm.getPackageArchiveInfo(cacheFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (info.versionCode != callback.getVersionCode()) {
            throw new IllegalStateException(String.format("The version code not matched between apk and update entity. apk is %s but update is %s", info.versionCode, callback.getVersionCode()));
        }
    }

    private void verifyMd5() throws Exception {
        String fileMd5 = computeFileMd5(cacheFile);

        // The comparison ignores case, so an expected value in lower case still matches the
        // upper-case output of bytesToHex.
        if (!callback.getMd5().equalsIgnoreCase(fileMd5)) {
            throw new RuntimeException(String.format("The md5 not matched between apk and update entity. apk is %s but update is %s", fileMd5, callback.getMd5()));
        }
    }

    @Override
    public void cleanup() throws Exception {
        // A file that fails verification is deleted before the exception is passed on, so a bad
        // download is not kept in the cache.
        try {
            verify();
        } catch (Exception e) {
            cacheFile.delete();
            throw e;
        }
    }

    @Override
    public boolean doExecute() {
        // Unlike cleanup, a failure here only yields false and leaves cacheFile in place.
        try {
            verify();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
