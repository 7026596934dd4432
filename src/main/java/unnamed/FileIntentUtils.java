/*
 * Helpers for handing local files to other apps through Intents. On API 24 (N) and above, a file
 * is exposed as a FileProvider content URI whose authority is the package name plus a suffix, and
 * the intent gets a read grant flag plus an optional write grant. Below N a plain file URI is used
 * and no grant flags are added. A separate helper creates a file and its missing parent
 * directories on demand.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileIntentUtils {

    /**
     * Static helpers only; never instantiated.
     */
    private FileIntentUtils() {
    }

    /**
     * 设置附加URI类型及其MIME类型的数据。这些也可以希望在创建或修改时查询需要使用。
     *
     * @param intent   意向
     * @param type     MIME
     * @param data     uri
     * @param writable 是否可写
     */
    public static void setIntentDataAndType(Intent intent, String type, Uri data, boolean writable) {
        // Grant flags are added only on N and above, where a receiving app needs them to open a
        // content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(data, type);
    }

    /**
     * 创建  获取文件对应的Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return 文件对应的uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri mUritempFile;
        // Chooses the URI form by release: content URI through FileProvider on N and above, file
        // URI below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUritempFile = getFileProviderUri(context, file);
        } else {
            mUritempFile = Uri.fromFile(file);
        }
        return mUritempFile;
    }

    /**
     * 添加权限
     *
     * @param intent   意向
     * @param writable 是否可写
     */
    public static void addUriFlags(Intent intent, boolean writable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }


    /**
     * Merges getFileUri and setIntentDataAndType into one call: the URI is chosen by release, and
     * grant flags are added only on N and above.
     */
    public static void setIntentDataForFile(Context context,Intent intent,String type, File file, boolean writable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static Uri getFileProviderUri(Context context,File file){
        // The authority has to match a FileProvider the app declares, otherwise getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                file);
    }


    /**
     * 判断文件是否存在，存在直接返回，不存在就创建出来
     *
     * @param targetPath 文件目录
     * @param fileName   文件名
     * @return 目标文件
     */
    public static File createFileIfNotExists(String targetPath, String fileName) {
        File mFile = new File(targetPath + File.separator + fileName);
        if (!mFile.exists()) {
            try {
                File mFileParent = mFile.getParentFile();
                // Parent directories are created first because createNewFile fails when the
                // directory is missing.
                if (mFileParent != null && !mFileParent.exists()) {
                    mFileParent.mkdirs();
                }
                mFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mFile;
    }
}
