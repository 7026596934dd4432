/*
 * Static helpers that read, write and delete files, assets and bitmaps, and that read one value
 * from an APK's signing block. Errors are printed and become null, false or partial text rather
 * than being thrown. The writers call ensureFile first to create the file and its parent
 * directories. The text readers join lines without separators, so line breaks are lost.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {
    /**
     * Returns null for a null context or an empty name. If opening or reading fails, the text read
     * so far is returned. Bytes are decoded with the platform default charset.
     */
    public static String readAsset(Context context, String assetName) {
        BufferedReader reader;
        if (context == null || TextUtils.isEmpty(assetName)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        InputStreamReader isr = null;
        reader = null;
        try {
            isr = new InputStreamReader(context.getResources().getAssets().open(assetName));
            reader = new BufferedReader(isr);
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return builder.toString();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for an empty path or empty content; append chooses between extending the file
     * and replacing it.
     */
    public static boolean writeText(String path, String content, boolean append) {
        FileWriter fw = null;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean success = false;
        try {
            ensureFile(path);
            fw = new FileWriter(path, append);
            fw.write(content);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fw);
        }
        return success;
    }

    /**
     * Returns null for an empty path or a missing file; on a read error it returns the lines read
     * before the failure.
     */
    public static String readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(isr);
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * Empties the directory depth-first: plain files are deleted directly, and subdirectories are
     * cleared by recursion and then removed with deleteFile. Returns true only if at least one
     * subdirectory was found, so a directory holding only files gives false after it is emptied. A
     * missing path or a plain file gives false.
     */
    public static boolean clearDirectory(String path) {
        boolean ret = false;
        File file = new File(path);
        if (!file.exists()) {
            return ret;
        }
        if (!file.isDirectory()) {
            return ret;
        }
        for (String tempString : file.list()) {
            // Adds a separator only when path lacks a trailing one, for example "/a" and "b" give
            // "/a/b".
            File temp = new File(path.endsWith(File.separator) ? path + tempString : path + File.separator + tempString);
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                clearDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempString);
                deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempString);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * For a plain file, clearDirectory returns false at once and only the delete acts. For a
     * directory, the contents go first, because File.delete fails on a non-empty directory.
     */
    public static void deleteFile(String path) {
        try {
            clearDirectory(path);
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null bytes or an empty path; the stream is flushed before finally closes
     * it.
     */
    public static boolean writeBytes(byte[] bytes, String path, boolean append) {
        boolean success = false;
        FileOutputStream fos = null;
        if (bytes == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = ensureFile(path);
            fos = new FileOutputStream(file, append);
            fos.write(bytes);
            fos.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return success;
    }

    /**
     * Rejects recycled bitmaps, which cannot be compressed. The result is compress's own success
     * flag.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }
        boolean success = false;
        try {
            ensureFile(path);
            fos = new FileOutputStream(path);
            success = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return success;
    }

    /**
     * Needs at least two bytes, because the header test runs outside the try and shorter or null
     * input throws. Example: 0x1F, 0x8B gives 0x8B | (0x1F << 8) = 139 + 7936 = 8075, so the data
     * is gunzipped; any other header is read as plain text.
     */
    public static String decompressToString(byte[] data) {
        InputStream inputStream = null;
        BufferedReader br = null;
        // first two bytes compared against the GZIP magic header
        boolean zip = ((data[1] & 255) | (data[0] << 8)) == 8075;
        StringBuilder builder = new StringBuilder();
        try {
            inputStream = new ByteArrayInputStream(data);
            if (zip) {
                inputStream = new GZIPInputStream(inputStream);
            }
            br = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            while (true) {
                String line = br.readLine();
                if (line != null) {
                    builder.append(line);
                } else {
                    break;
                }
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return builder.toString();
    }

    /**
     * Creates missing parent directories and an empty file, and leaves an existing file untouched.
     * Returns null for an empty path or on any failure, including a bare name with no parent,
     * where getParentFile is null.
     */
    public static File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The value stored under {@code id} in the APK Signing Block of {@code apk} (where packaging writes the channel),
     * read as UTF-8; null when the file has no such block or entry.
     */
    public static String getString(File apk, int id) {
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(apk, "r")) {
            long size = file.length();
            long eocd = -1;
            // The End of Central Directory record is at least 22 bytes long and may be followed by
            // a comment of up to 0xFFFF bytes, so its signature is searched backwards over that
            // range. reverseBytes turns the big-endian readInt into ZIP's little-endian value.
            for (long pos = size - 22; pos >= Math.max(0, size - 22 - 0xFFFF); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            // Bytes 16 to 19 of the record hold the central directory offset, read as an unsigned
            // 32-bit value.
            file.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
            if (centralDir < 24) {
                return null;
            }
            // The signing block ends right before the central directory with a 24-byte footer: an
            // 8-byte size followed by a 16-byte magic.
            byte[] footer = new byte[24];
            file.seek(centralDir - 24);
            file.readFully(footer);
            java.nio.ByteBuffer footerBuf = java.nio.ByteBuffer.wrap(footer).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            long blockSize = footerBuf.getLong(0);
            // A wrong magic, or a size that cannot fit before the central directory, means there
            // is no usable block.
            if (footerBuf.getLong(8) != 0x20676953204b5041L || footerBuf.getLong(16) != 0x3234206b636f6c42L
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            // The size does not count the block's leading 8-byte size field, so the first ID-value
            // pair starts at centralDir - blockSize.
            long pairs = centralDir - blockSize;
            long end = centralDir - 24;
            // Each pair is an 8-byte length followed by a 4-byte id and length - 4 value bytes.
            // Example: a pair at P with length 10 holds a 6-byte value, and the next pair starts
            // at P + 18. The loop stops when fewer than 12 bytes remain before the footer.
            while (pairs + 12 <= end) {
                byte[] head = new byte[12];
                file.seek(pairs);
                file.readFully(head);
                java.nio.ByteBuffer headBuf = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                long length = headBuf.getLong(0);
                // A length too small to hold the id, or one that runs into the footer, makes the
                // whole lookup return null.
                if (length < 4 || pairs + 8 + length > end) {
                    return null;
                }
                if (headBuf.getInt(8) == id) {
                    byte[] value = new byte[(int) (length - 4)];
                    // The file pointer already sits just past the 12-byte head, so this reads the
                    // value bytes.
                    file.readFully(value);
                    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
                }
                pairs += 8 + length;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
