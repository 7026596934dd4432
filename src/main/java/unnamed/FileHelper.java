package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds only static members and is used without an instance; the nested StorageInfo is the one
 * result type it builds.
 */
public class FileHelper {
    /**
     * Decoded once when the class loads; isNotDefaultValue compares its argument against this
     * value.
     */
    private static String defaultValue = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String auxiliaryText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Returns true only when the current external storage state equals a decoded constant. The
     * decoded string sits on the left of equals, so a null state gives false instead of a
     * NullPointerException.
     */
    public static boolean isExpectedStorageState() {
        // Start time for the elapsed-time report; the same report runs before each return and
        // prints only when the elapsed milliseconds exceed the fixed constant, a pattern repeated
        // in most methods below.
        long start = System.currentTimeMillis();
        String state = Environment.getExternalStorageState();
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(state)) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return false;
    }

    /**
     * Joined between the storage root, a decoded subfolder name and the file name in
     * writeTextToExternalStorage and readTextFromExternalStorage, so both build the same path for
     * the same fileName. Inside appendExternalText a parameter of the same name hides this field.
     */
    public static final String separator = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Gets the external storage path.
     *
     * @return the external storage path
     */
    public static String getExternalStoragePath() {
        long start = System.currentTimeMillis();
        // Returns the path Environment reports whether or not the storage is mounted;
        // isExpectedStorageState is the separate check for that.
        String path = Environment.getExternalStorageDirectory().getPath();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return path;
    }

    /**
     * Gets the storage info.
     */
    public static StorageInfo getStorageInfo() {
        // Returns null when the storage state does not match or StatFs rejects the path, so
        // callers must test for null before reading the fields.
        long start = System.currentTimeMillis();
        // Only a state equal to the decoded constant reaches the StatFs query; every other state
        // falls through to the null return.
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = null;
            try {
                // StatFs throws IllegalArgumentException for a path it cannot stat; that is caught
                // below and also ends in null.
                stat = new StatFs(path.getPath());
                long totalBlocks = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // The free-block count is read and not kept; only the total and available counts
                // feed the result.
                stat.getFreeBlocks();
                StorageInfo info = new StorageInfo();
                // Both totals are block count times block size in long arithmetic, e.g. 1,000,000
                // blocks of 4096 bytes give 4,096,000,000 bytes, more than an int can hold.
                info.totalBytes = totalBlocks * blockSize;
                info.availableBytes = availableBlocks * blockSize;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return info;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return null;
    }

    /**
     * Deletes pathName, and for a directory first deletes each child depth-first by recursion;
     * returns only the result of deleting pathName itself. Results for children are not checked,
     * so a child left behind makes the final delete of the still non-empty directory return false.
     * Null, empty and missing paths return false.
     */
    public static boolean deleteRecursively(String pathName) {
        long start = System.currentTimeMillis();
        if (pathName != null && !"".equals(pathName)) {
            File file = new File(pathName);
            if (!file.exists()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return false;
            }
            if (file.isDirectory()) {
                // Children go first because File.delete removes a directory only when it is empty.
                File[] files = file.listFiles();
                for (int i = 0, length = files.length; i < length; i++) {
                    deleteRecursively(files[i].getAbsolutePath());
                }
            }
            // For a plain file this is the only delete; for a directory it succeeds only if every
            // child above was removed.
            boolean result = file.delete();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return result;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return false;
    }

    /**
     * Appends text followed by the separator argument to the named file under the external-storage
     * subfolder. The separator parameter hides the static field and is used as trailing text, not
     * as a path separator.
     */
    public static boolean appendExternalText(Context context, String fileName, String text, String separator) {
        long start = System.currentTimeMillis();
        // The boolean is passed back unchanged from writeTextToExternalStorage through
        // writeExternalTextTimed.
        boolean result = writeExternalTextTimed(context, fileName, text, true, separator);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;
    }

    /**
     * Writes text to a file under a fixed subfolder of the external storage, adding the extra text in append
     * mode. Returns false in every case.
     */
    private static boolean writeTextToExternalStorage(Context ctx, String fileName, String text, boolean appendFile,
                                                      String extraText) {
        long start = System.currentTimeMillis();
        FileWriter fileWriter = null;
        String textToSave = "";
        String baseDir = Environment.getExternalStorageDirectory().getPath();
        // The path is storage root, separator field, decoded subfolder, separator field, fileName;
        // a fileName holding further folder levels gets those folders from mkdirs below.
        String path = baseDir + separator + StringDecoder.decode(new byte[]{},
                new byte[]{}) + separator + fileName;
        try {
            File pathFile = new File(path);
            File parent = pathFile.getParentFile();
            // Parents must exist first because FileWriter does not create folders; it would throw
            // FileNotFoundException, an IOException that the catch prints.
            if (parent != null && (!parent.exists())) {
                parent.mkdirs();
            }
            fileWriter = new FileWriter(pathFile, appendFile);
            // In append mode extraText follows text, e.g. text "a" with extraText "\n" appends
            // "a\n"; in overwrite mode extraText is dropped and FileWriter has already truncated
            // the file.
            if (appendFile) {
                textToSave = text + extraText;
            } else {
                textToSave = text;
            }
            fileWriter.write(textToSave);
            // The log line carries the full path and the whole written text.
            Logger3.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + textToSave);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed on every path after it was opened, and closing flushes its
            // buffered characters to the file.
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return false;
    }

    /**
     * Copies all remaining bytes of in to destFile and returns true only if every read, write,
     * flush and close completed. The caller owns in and must close it; only the output stream is
     * closed here.
     */
    public static boolean copyStreamToFile(InputStream in, File destFile) {
        long start = System.currentTimeMillis();
        try {
            if (destFile.exists()) {
                // Any existing file is removed first and the delete result is ignored;
                // FileOutputStream then creates a fresh file.
                destFile.delete();
            }
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // Runs until read returns -1; a read of 0 bytes writes nothing and loops again.
                while ((bytesRead = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                // Flush, then getFD().sync() asks the system to push the data to the storage
                // device before close. A failing sync is ignored so it cannot turn a finished copy
                // into false, while an IOException from flush or close still reaches the outer
                // catch.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
        } catch (IOException e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return true;
    }

    /**
     * Opens srcFile and delegates to copyStreamToFile, closing the input in finally; a missing
     * source throws FileNotFoundException, caught as IOException, giving false.
     */
    public static boolean copyFileSafely(File srcFile, File destFile) {
        long start = System.currentTimeMillis();
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                boolean result = copyStreamToFile(in, destFile);
                long elapsed2 = System.currentTimeMillis() - start;
                if (elapsed2 > 1706065732869L)
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return result;
            } finally {
                // If this close throws after a copy, the exception replaces the pending return and
                // the catch below reports false.
                in.close();
            }
        } catch (IOException e) {
            long elapsed3 = System.currentTimeMillis() - start;
            if (elapsed3 > 1706065732869L)
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
    }

    /**
     * Looks up a MediaStore Files row for fileName; on a hit returns a content Uri built from that
     * row's id, otherwise inserts a new row and returns the inserted Uri. Any exception is printed
     * and gives null, and the cursor is closed in finally whenever a query returned one.
     */
    public static Uri getOrCreateMediaUri(Context context, String fileName) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri collection;

        // The collection volume name is chosen by SDK level, with Q (API 29) as the boundary; the
        // row-id Uri below makes the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Files
                    .getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            collection = MediaStore.Files
                    .getContentUri(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        Cursor cursor = null;
        try {
            String[] projection = new String[]{};
            String selection = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // fileName is passed as the single selection argument to the decoded selection.
            String[] selectionArgs = new String[]{fileName};

            cursor = resolver.query(collection, projection, selection, selectionArgs, null);
            // Only the first matching row is used; a null cursor or an empty result falls through
            // to the insert.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the column is absent; getLong(-1) then throws,
                // and the catch turns that into null.
                int idColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long id = cursor.getLong(idColumn);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri contentUri = MediaStore.Files.getContentUri(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    return contentUri;
                } else {
                    Uri contentUri = MediaStore.Files.getContentUri(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    return contentUri;
                }
            }
            // The new row carries fileName and decoded column values; its relative location starts
            // with Environment.DIRECTORY_DOCUMENTS followed by a decoded subfolder.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Environment.DIRECTORY_DOCUMENTS + File.separator
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            } else {
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Environment.DIRECTORY_DOCUMENTS + File.separator
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            // insert can return null, which is passed straight back.
            Uri insertedUri = resolver.insert(collection, values);
            return insertedUri;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1706065732869L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return null;
    }

    /**
     * Combines the first two bytes big-endian into an int; the first byte keeps its sign, so
     * {0x01, 0x02} gives 258 while {0x80, 0x00} gives -32768. Arrays shorter than two throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int readShort(byte[] buffer) {
        long start = System.currentTimeMillis();
        int result = ((buffer[0] << 8) | (buffer[1] & 0xff));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;
    }

    /**
     * Picks a unit tier by comparing size with 1024^3, 1024^2 and 1024, then formats the scaled
     * float with a decoded pattern. The two middle tiers switch pattern on whether the scaled
     * value is above 100: 5,242,880 bytes scales to 5.0 in the second tier and takes the second
     * pattern, 209,715,200 bytes scales to 200.0 and takes the first.
     */
    public static String formatFileSize(long size) {
        long start = System.currentTimeMillis();
        // Limits are long products, so 1024L * 1024L * 1024L = 1,073,741,824 is computed without
        // int overflow.
        if (size >= 1024L * 1024L * 1024L) {
            String text = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (float) size / (1024L * 1024L * 1024L));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        } else if (size >= 1024L * 1024L) {
            float value = (float) size / (1024L * 1024L);
            // A value of exactly 100 is not above 100 and takes the second pattern.
            String pattern = value > 100 ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String text = String.format(pattern, value);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        } else if (size >= 1024L) {
            float value = (float) size / 1024L;
            String pattern = value > 100 ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String text = String.format(pattern, value);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        } else {
            // Anything below 1024, including zero and negative sizes, is formatted as the raw long
            // count.
            String text = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (long) size);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is none; a trailing dot also gives "".
     * A dot in a folder name counts too, e.g. "a.b/c" gives "b/c". A null fileName throws
     * NullPointerException.
     */
    public static String getExtension(String fileName) {
        long start = System.currentTimeMillis();
        int dot = fileName.lastIndexOf('.');
        if (dot != -1) {
            String text = fileName.substring(dot + 1, fileName.length());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return text;
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1706065732869L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return "";
    }

    /**
     * Deletes one child of folder with a decoded name; a missing file is left alone and the delete
     * result is not reported.
     */
    public static void deleteFileIn(String folder) {
        long start = System.currentTimeMillis();
        File file = new File(folder, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * A null filter makes listFiles return every child, so this is the total size of the whole
     * tree; the recursion is in getFileSizeWithFilter.
     */
    public static long getFileSize(File path) {
        long start = System.currentTimeMillis();
        long text = getFileSizeWithFilter(path, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * The date and time parts are formatted separately with the context's locale and clock
     * settings and joined by one space.
     */
    public static String formatDateTime(Context context, long timeInMillis) {
        long start = System.currentTimeMillis();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timeInMillis);
        String text = dateFormat.format(date) + " " + timeFormat.format(date);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * A null text throws NullPointerException, because equals is called on the argument rather
     * than on the field.
     */
    public static boolean isNotDefaultValue(String text) {
        long start = System.currentTimeMillis();
        boolean result = !text.equals(defaultValue);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return result;
    }

    /**
     * mkdirs creates every missing parent; its false return is ignored, so the caller cannot tell
     * whether the folder now exists.
     */
    public static void createDirectory(String folder) {
        long start = System.currentTimeMillis();
        File file = new File(folder);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * Ensures folder exists, then creates an empty child with a decoded name if it is absent; an
     * existing child keeps its content.
     */
    public static void createDirAndFile(String folder) {
        long start = System.currentTimeMillis();
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(folder,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * Resolves fileName inside an app-private folder from Context.getDir. If the file already
     * exists it is deleted and recreated empty; if not, it is left for the caller to create. The
     * absolute path is returned in both cases, even after an IOException.
     */
    private static String getPrivateFilePath(Context context, String fileName) {
        long start = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDir creates the folder with MODE_PRIVATE when needed and returns it.
        File dir = context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE);
        String path = dir.getAbsolutePath();
        File target = new File(path);
        try {
            if (!target.exists()) {
                target.mkdirs();
            }
            // fileName is appended with File.separator, so a name with folder levels points below
            // the private folder without creating them.
            target = new File(path + File.separator + fileName);
            if (target.exists()) {
                target.delete();
                target.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String asbolutePath = target.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + asbolutePath);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return asbolutePath;
    }

    /**
     * Returns null for null, empty or missing paths, and also when reading fails, since str stays
     * null after a caught exception and readStreamAsString itself returns null on failure.
     */
    public static String readFileAsString(String pathName) {
        long start = System.currentTimeMillis();
        if (pathName == null || "".equals(pathName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return null;
        }

        File file = new File(pathName);
        if (!file.exists()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return null;
        }

        InputStream ips = null;
        String str = null;
        try {
            // This stream is closed in finally; readStreamAsString also closes its reader, which
            // closes this same stream, and a second close of a FileInputStream does nothing.
            ips = new FileInputStream(file);
            str = readStreamAsString(ips, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ips != null) {
                try {
                    ips.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return str;
    }

    /**
     * Decodes the whole stream with the named charset into a String via copyChars, returning null
     * on any failure. An unknown charset name makes the InputStreamReader constructor throw,
     * caught below.
     */
    public static String readStreamAsString(InputStream in, String encoding) {
        long start = System.currentTimeMillis();
        InputStreamReader is = null;
        try {
            // Collecting into a StringWriter keeps the whole content in memory before toString.
            StringWriter writer = new StringWriter();
            is = new InputStreamReader(in, encoding);
            try {
                copyChars(is, writer);
                String result = writer.toString();
                long elapsed2 = System.currentTimeMillis() - start;
                if (elapsed2 > 1706065732869L)
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return null;
    }

    /**
     * Copies characters in 4096-char chunks until read returns -1 and returns the count; the count
     * is an int, so it covers up to Integer.MAX_VALUE characters. Neither side is closed here.
     */
    private static int copyChars(Reader in, Writer out) throws IOException {
        long start = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int total = 0;
        while (true) {
            int n = in.read(buffer);
            if (-1 != n) {
                out.write(buffer, 0, n);
                total += n;
            } else {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return total;
    }

    /**
     * Opens the path and hands the stream to readTextWithBom; a missing file prints the trace and
     * gives "".
     */
    public static String readTextFromPath(String path) {
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String textToSave = "";
        {
            try {
                fileInputStream = new FileInputStream(path);
                // readTextWithBom closes its reader and with it this stream, so the close in
                // finally is a second, harmless close.
                textToSave = readTextWithBom(fileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                textToSave = "";
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                        fileInputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            }
        }
        return textToSave;
    }

    /**
     * bytes must hold at least two entries: they are read before the try, so a shorter array
     * throws ArrayIndexOutOfBoundsException to the caller. Data starting with the gzip magic is
     * unpacked, anything else is read as is. Lines are joined without their line breaks, so "a\nb"
     * becomes "ab", and if reading fails midway the lines read so far are still returned.
     */
    public static String gunzipToString(byte[] bytes) {
        long start = System.currentTimeMillis();
        // 8075 is 0x1F8B, the gzip magic bytes read big-endian
        boolean isZipped = (readShort(new byte[]{bytes[0], bytes[1]}) == 8075);
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = new ByteArrayInputStream(bytes);
            if (isZipped) {
                in = new GZIPInputStream(in);
            }
            // 1000 is the reader's buffer size in chars; the charset name is decoded.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the outer stream also closes a wrapped GZIPInputStream and its array source;
            // this runs only when no exception occurred.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String text = sb.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * Saves a Bitmap into a file with the given compression format at full quality.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        // A null or recycled bitmap returns false at once. success is set before close, so an
        // exception from close still reports what compress returned.
        long start = System.currentTimeMillis();
        if (bitmap == null || bitmap.isRecycled()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        OutputStream stream = null;
        boolean success = false;
        try {
            // prepareFile with append false deletes any existing file and creates parents and an
            // empty file before the stream opens.
            prepareFile(path, false);
            stream = new FileOutputStream(path);
            success = bitmap.compress(format, 100, stream);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return success;
    }

    /**
     * Replaces the file at path with bytes via prepareFile and returns true only after write,
     * flush and close all succeed; a null array throws inside the try and gives false.
     */
    public static boolean writeBytesToFile(byte[] bytes, String path) {
        long start = System.currentTimeMillis();
        boolean success = false;
        try {
            File file = prepareFile(path, false);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return success;
    }

    /**
     * Resolves or creates the MediaStore row for fileName, so reading a name with no row inserts
     * one as a side effect. Returns "" when no Uri is available or reading fails.
     */
    private static String readTextFromMediaStore(Context context, String fileName) {
        long start = System.currentTimeMillis();
        Uri uri = getOrCreateMediaUri(context, fileName);
        if (uri == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return "";
        }
        // The extra column query only runs when Logger3 reports logging enabled.
        if (Logger3.isEnabled()) {
            String columnValue = queryColumnString(context, uri);
            Logger3.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + columnValue
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri.toString());
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                // Every line, including the last, gets "\n", so content "a\nb" reads back as
                // "a\nb\n".
                stringBuilder.append("\n");
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the text after the last '/', or "" when there is none, so a bare "a.txt" gives ""
     * and "dir/" gives "". Only '/' counts as a separator.
     */
    public static String getFileName(String filePath) {
        long start = System.currentTimeMillis();
        int index = filePath.lastIndexOf('/');
        if (index != -1) {
            String text = filePath.substring(index + 1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1706065732869L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return "";
    }

    /**
     * Sums lengths of plain files; null or missing paths give 0, as does a folder whose listFiles
     * returns null.
     */
    public static long getFileSizeWithFilter(File f, FilenameFilter filter) {
        long start = System.currentTimeMillis();
        long size = 0;
        if (f != null && f.exists()) {
            if (!f.isDirectory()) {
                size = f.length();
            } else {
                // The filter applies only to the direct children of f: each child is measured by
                // getFileSize, which recurses with no filter.
                File[] files = f.listFiles(filter);
                if (files != null) {
                    for (File file : files) {
                        size += getFileSize(file);
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return size;
    }

    /**
     * Creates parent folders and the file when needed, then writes text in append or overwrite
     * mode in the platform default charset. An IOException is printed and the method returns
     * normally, so callers get no failure signal.
     */
    public static void writeTextFile(String fullPath, String text, boolean append) {
        long start = System.currentTimeMillis();
        try {
            File file = new File(fullPath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The writer is opened on the string path, which names the same file prepared above.
            FileWriter fwriter = new FileWriter(fullPath, append);
            fwriter.write(text);
            fwriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads one string column from the first row at uri, or null when the cursor is null or empty.
     * There is no catch, so a query exception reaches the caller after any open cursor is closed.
     */
    private static String queryColumnString(Context context, Uri uri) {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        String value = null;
        try {
            String[] projection = new String[]{};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                value = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) cursor.close();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns everything before the last '/', so "/a/b.txt" gives "/a", while "/x" gives "" just
     * like a path with no slash.
     */
    public static String getParentPath(String filePath) {
        long start = System.currentTimeMillis();
        int index = filePath.lastIndexOf('/');
        if (index != -1) {
            String text = filePath.substring(0, index);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1706065732869L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return "";
    }

    /**
     * Cuts at the last dot; a name with no dot gives "" rather than the name, e.g. "README" gives
     * "", whereas removeExtensionSafe would return it unchanged.
     */
    public static String removeExtension(String fileName) {
        long start = System.currentTimeMillis();
        int dot = fileName.lastIndexOf('.');
        if (dot != -1) {
            String text = fileName.substring(0, dot);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return text;
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1706065732869L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return "";
    }

    /**
     * Schedules an append through TaskExecutor3.execute2 and returns at once; the write runs on
     * the executor's schedule, so a read right after this call may not see the text yet. Errors
     * are only printed inside writeTextFile.
     */
    public static void writeTextAsync(final String path, final String fContent) {
        long start = System.currentTimeMillis();
        TaskExecutor3.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                long start2 = System.currentTimeMillis();
                writeTextFile(path, fContent, true);
                {
                    long elapsed = System.currentTimeMillis() - start2;
                    if (elapsed > 1706065732868L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns filePath unchanged when it is null, empty or has no dot; otherwise cuts at the last
     * dot.
     */
    public static String removeExtensionSafe(String filePath) {
        long start = System.currentTimeMillis();
        if (filePath != null && filePath.length() > 0) {
            int extenPosi = filePath.lastIndexOf('.');
            // lastIndexOf never returns an index at or past the length, so the second test always
            // holds and a trailing dot is stripped, e.g. "a." gives "a".
            if (extenPosi > -1 && extenPosi < filePath.length()) {
                String text = filePath.substring(0, extenPosi);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return text;
            }
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1706065732869L)
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return filePath;
    }

    /**
     * Returns absolute paths of direct child files, skipping subfolders; a missing path or a
     * non-folder gives null, and an empty folder gives an empty list. If listFiles returns null
     * the loop throws, the catch prints it and an empty list is returned.
     */
    public static ArrayList<String> listFilePaths(String folder) {
        long start = System.currentTimeMillis();
        ArrayList<String> filePaths = new ArrayList<String>();
        try {
            File target = new File(folder);
            if (target.exists() && target.isDirectory()) {
                File[] files = target.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        filePaths.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return filePaths;
    }

    /**
     * Creates a file, creating missing parent folders first.
     *
     * @param isCoverAllowed Allow overwriting the file (delete the original file)
     */
    public static boolean createFileIfAbsent(String filePath, boolean isCoverAllowed) {
        // The boolean is true only when createNewFile made a new file in this call.
        long start = System.currentTimeMillis();
        String message;
        File file = new File(filePath);
        // An existing file stops the method with false, or when isCoverAllowed is true is deleted
        // so createNewFile below makes a new empty one.
        if (file.exists()) {
            if (!isCoverAllowed) {
                message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filePath
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                System.out.println(message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return false;
            } else {
                file.delete();
            }
        }
        // A path ending in the separator names a folder and is refused.
        if (filePath.endsWith(File.separator)) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            System.out.println(message);
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1706065732869L)
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        // getParentFile is null for a bare relative name such as "a.txt", and this line then
        // throws NullPointerException.
        if (!file.getParentFile().exists()) {
            message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            System.out.println(message);
            if (!file.getParentFile().mkdirs()) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(message);
                long elapsed3 = System.currentTimeMillis() - start;
                if (elapsed3 > 1706065732869L)
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return false;
            }
        }
        try {
            // createNewFile returns false if a file with that name exists by now, and that case
            // also ends in false.
            if (file.createNewFile()) {
                message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filePath
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                System.out.println(message);
            } else {
                message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filePath
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                System.out.println(message);
                long elapsed4 = System.currentTimeMillis() - start;
                if (elapsed4 > 1706065732869L)
                    System.out.println(elapsed4 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + filePath
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            System.out.println(message);
            long elapsed5 = System.currentTimeMillis() - start;
            if (elapsed5 > 1706065732869L)
                System.out.println(elapsed5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        long elapsed6 = System.currentTimeMillis() - start;
        if (elapsed6 > 1706065732869L)
            System.out.println(elapsed6 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return true;
    }

    /**
     * Copies the named asset into the app's internal files folder under the same name, replacing
     * any file there, and returns that path even when the copy failed. openFileOutput accepts only
     * a plain name; one with a path separator throws IllegalArgumentException, which is not caught
     * here.
     */
    public static String copyAssetToFilesDir(Context context, String fileName) {
        long start = System.currentTimeMillis();
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            in = context.getAssets().open(fileName);
            // MODE_PRIVATE truncates any existing file of that name before the copy.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int count = 0;
            while (true) {
                count = in.read(buffer);
                if (count == -1) {
                    break;
                }
                fos.write(buffer, 0, count);
                fos.flush();
            }
            // fos is closed here and again in finally; a second close of a FileOutputStream does
            // nothing.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return new File(context.getFilesDir(), fileName).getPath();
    }

    /**
     * True only when the path exists; a null path makes new File throw NullPointerException, which
     * the catch turns into false.
     */
    public static boolean fileExists(String path) {
        long start = System.currentTimeMillis();
        boolean flag = false;
        try {
            File f = new File(path);
            if (f.exists()) {
                flag = true;
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * Copies srcPath to dstPath, creating the destination and its parents when needed. Returns
     * with no signal when the source is missing, the destination cannot be created, or the copy
     * fails.
     */
    public static void copyFile(String srcPath, String dstPath) {
        long start = System.currentTimeMillis();
        InputStream in = null;
        OutputStream out = null;
        File fromFile = new File(srcPath);
        if (!fromFile.exists()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }
        File toFile = new File(dstPath);
        if (!toFile.exists()) {
            // getParentFile is null for a bare relative dstPath; that NullPointerException is
            // thrown before the try and reaches the caller.
            toFile.getParentFile().mkdirs();
            try {
                toFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed2 = System.currentTimeMillis() - start;
                if (elapsed2 > 1706065732869L)
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return;
            }
        }
        try {
            in = new FileInputStream(fromFile);
            // An existing destination is truncated by FileOutputStream before the copy.
            out = new FileOutputStream(toFile);
            byte[] buffer = new byte[4096];
            int readBytes = 0;
            // The loop stops on any read of 0 or less, not only on -1.
            while ((readBytes = in.read(buffer)) > 0) {
                out.write(buffer, 0, readBytes);
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        long elapsed3 = System.currentTimeMillis() - start;
        if (elapsed3 > 1706065732869L)
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * Same as writeTextFile with append true, so parents and the file are created when missing.
     */
    public static void appendTextFile(String fullPath, String appendText) {
        long start = System.currentTimeMillis();
        writeTextFile(fullPath, appendText, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads text from a file under a fixed subfolder of the external storage.
     */
    public static String readTextFromExternalStorage(Context context, String fileName) {
        // Returns "" when the file is unreadable, missing or reading fails.
        long start = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        String textToSave = "";
        String baseDir = Environment.getExternalStorageDirectory().getPath();
        // Same path layout as writeTextToExternalStorage, so text written there under fileName is
        // read back here.
        String path = baseDir + separator + StringDecoder.decode(new byte[]{},
                new byte[]{}) + separator + fileName;
        File pathFile;
        try {
            pathFile = new File(path);
            File parent = pathFile.getParentFile();
            // Missing parent folders are created even though this is a read.
            if (parent != null && (!parent.exists())) {
                parent.mkdirs();
            }
            // canRead is false for a missing file, so nothing is opened and "" is returned.
            if (pathFile.canRead()) {
                fileInputStream = new FileInputStream(pathFile);
                try {
                    // The file length is cast to int to size the buffer, and the bytes are decoded
                    // as UTF-8.
                    byte[] b = new byte[(int) pathFile.length()];
                    fileInputStream.read(b);
                    textToSave = new String(b, StandardCharsets.UTF_8);
                    Logger3.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + path
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + textToSave);
                } finally {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                        // Setting the variable to null after closing keeps the outer finally from
                        // closing it again.
                        fileInputStream = null;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            textToSave = "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return textToSave;
    }

    /**
     * Reads package info from an APK file given by path; returns null when the archive cannot be
     * parsed or loading the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String pathOfApk) {
        long start = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(pathOfApk,
                PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source fields at the archive lets loadIcon find the icon in the APK's
            // own resources.
            appInfo.sourceDir = pathOfApk;
            appInfo.publicSourceDir = pathOfApk;
            try {
                Drawable drawable = appInfo.loadIcon(pm);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return drawable;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732869L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return null;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return null;
    }

    /**
     * Returns null for a null context, an empty resource or any Throwable, including an unknown
     * resource id.
     */
    public static String readRawResourceString(Context context, int resId) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return null;
        }
        InputStream is = null;
        String data = null;
        try {
            is = context.getResources().openRawResource(resId);
            if (is != null) {
                // One read of at most 128 bytes, decoded with the platform default charset and
                // trimmed, so longer resources are cut off after that many bytes.
                byte[] buffer = new byte[128];
                int len = is.read(buffer);
                if (len > 0) {
                    data = new String(buffer, 0, len).trim();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return data;
    }

    /**
     * Returns the text after the last dot only when that dot is not the final character; otherwise
     * returns the input as is, e.g. "a.txt" gives "txt", "a." and "a" give themselves, and null
     * gives null.
     */
    public static String getExtensionOrName(String str) {
        long start = System.currentTimeMillis();
        if (str != null && str.length() > 0) {
            int i = str.lastIndexOf('.');
            if (i > -1 && i < (str.length() - 1)) {
                String text = str.substring(i + 1);
                long elapsed2 = System.currentTimeMillis() - start;
                if (elapsed2 > 1706065732869L)
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                return text;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return str;
    }

    /**
     * Copies an asset into the app-private folder and returns its path; null when the asset cannot
     * be opened, otherwise the path even if copying later failed.
     */
    public static String copyAssetAndGetPath(Context context, String fileName) {
        long start = System.currentTimeMillis();
        InputStream in = null;
        FileOutputStream fos = null;
        String path = null;
        try {
            in = context.getAssets().open(fileName);
            // The asset is opened first, so a missing asset throws before getPrivateFilePath
            // touches any existing private file.
            path = getPrivateFilePath(context, fileName);
            fos = new FileOutputStream(new File(path));
            byte[] buffer = new byte[1024];
            int count = 0;
            while (true) {
                count = in.read(buffer);
                if (count == -1) {
                    break;
                }
                fos.write(buffer, 0, count);
                fos.flush();
            }
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return path;
    }

    /**
     * Opening the asset is the existence test: exist becomes true only if open does not throw.
     * When getAssets returns null no open happens and exist is still set true.
     */
    public static boolean assetExists(Context context, String fileName) {
        long start = System.currentTimeMillis();
        InputStream inputStream = null;
        boolean exist = false;
        try {
            AssetManager assetManager = context.getAssets();
            // The opened stream is only used for the test and is closed in finally.
            if (assetManager != null) {
                inputStream = assetManager.open(fileName);
            }
            exist = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The log line carries the asset name and is written whether or not the asset was found.
        Log.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + fileName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return exist;
    }

    /**
     * Overwrites path with the string's bytes in the platform default charset; the parent folder
     * must already exist because FileOutputStream does not create it, and failures only print a
     * trace.
     */
    public static void writeStringToFile(String path, String string) {
        long start = System.currentTimeMillis();
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(path);
            output.write(string.getBytes());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * Shared step for appendExternalText and writeExternalText: forwards all arguments to
     * writeTextToExternalStorage and returns its result unchanged.
     */
    private static boolean writeExternalTextTimed(Context context, String fileName, String text,
                                                  boolean appendFile, String extraText) {
        long start = System.currentTimeMillis();
        boolean result = writeTextToExternalStorage(context, fileName, text, appendFile, extraText);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Public wrapper that returns readTextFromExternalStorage's result unchanged.
     */
    public static String readTextFromExternalStorageTimed(Context context, String fileName) {
        long start = System.currentTimeMillis();
        String data = readTextFromExternalStorage(context, fileName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data;
    }

    /**
     * Returns the file's bytes, or null when the file cannot be opened, since the buffer is only
     * allocated after the open succeeds.
     */
    public static byte[] readFileBytes(String filename) {
        long start = System.currentTimeMillis();
        byte[] buffer = null;
        try {
            File file = new File(filename);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            // The length is cast to int and one read on the buffered stream fills the buffer;
            // closing fis releases the file, as the wrappers hold no other resource.
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buffer;
    }

    /**
     * Deletes a single file or empty folder and returns File.delete's result.
     */
    public static boolean deleteFile(String path) {
        long start = System.currentTimeMillis();
        boolean success = false;
        // trim makes a whitespace-only path count as blank, so null, "" and "  " all give false
        // without touching the disk.
        if (path != null && !"".equals(path.trim())) {
            File f = new File(path);
            if (f.exists()) {
                success = f.delete();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return success;
    }

    /**
     * With append false, an existing file at path is deleted so it is recreated empty; with append
     * true it is kept. Missing parents and the file are then created, errors are printed, and the
     * File is returned in every case, so callers such as writeBytesToFile still open it.
     */
    public static File prepareFile(String path, boolean append) {
        long start = System.currentTimeMillis();
        File file = new File(path);
        if (!append) {
            if (file.exists()) {
                file.delete();
            } else {
                // When no file exists at path, a file named path plus a decoded suffix is deleted
                // instead.
                File tmp = new File(path + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (tmp.exists())
                    tmp.delete();
            }
        }
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists())
                    parent.mkdirs();
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file;
    }

    /**
     * Overwrites the external-storage file with text and no suffix, through the same chain as
     * appendExternalText.
     */
    public static boolean writeExternalText(Context context, String fileName, String text) {
        long start = System.currentTimeMillis();
        boolean result = writeExternalTextTimed(context, fileName, text, false, "");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Recursively deletes a folder; returns false if dirPath is not an existing folder, and true
     * only when the folder itself is removed.
     */
    public static boolean deleteDirectory(String dirPath) {
        long start = System.currentTimeMillis();
        // File drops a trailing separator when built, so adding one here does not change which
        // folder is checked.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Files go through deleteFile and subfolders recurse; the first false ends the loop,
        // leaving the remaining children in place, and the method returns false.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        if (dirFile.delete()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
    }

    /**
     * Compresses the whole array into gzip format in memory and returns the bytes, or null only if
     * the output buffer was never created.
     */
    public static byte[] gzipCompress(byte[] uncompressedData) {
        long start = System.currentTimeMillis();
        byte[] result = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(uncompressedData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The gzip stream must be closed before toByteArray, because close writes the final
            // compressed block and the trailer; reading bos earlier would give incomplete output.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (bos != null) {
            result = bos.toByteArray();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Picks a charset from a byte-order mark, then reads line by line, ending every line including
     * the last with "\n". The reader is closed in finally, which also closes inputStream.
     */
    public static String readTextWithBom(InputStream inputStream) {
        long start = System.currentTimeMillis();
        String result = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream is = new BufferedInputStream(inputStream);
            // mark then reset rewinds to the first byte, so the reader below starts from the
            // beginning of the stream.
            is.mark(4);
            byte[] first3bytes = new byte[3];
            // A short stream leaves the unread entries at 0; an empty stream therefore matches no
            // mark and uses the last branch.
            is.read(first3bytes);
            is.reset();
            // EF BB BF is the UTF-8 byte-order mark, FF FE and FE FF the UTF-16 little- and
            // big-endian ones; each branch passes a decoded charset name, and FF FE is tested
            // before FF FF.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB &&
                    first3bytes[2] == (byte) 0xBF) {
                reader = new BufferedReader(
                        new InputStreamReader(is, StringDecoder.decode(new byte[]{},
                                new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(
                        new InputStreamReader(is, StringDecoder.decode(new byte[]{},
                                new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(is,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(is,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                reader = new BufferedReader(new InputStreamReader(is,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})));
            }
            // The loop ends when readLine returns null at end of stream; an empty stream returns
            // "".
            String str = reader.readLine();
            while (str != null) {
                result = result + str + "\n";
                str = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Extracts every file entry of the archive into distDir, creating folders as needed;
     * exceptions reach the caller. Entries that are empty, contain a decoded string, or resolve
     * outside distDir are skipped.
     */
    public static void unzipFile(String zipFile, String distDir) throws Exception {
        long start = System.currentTimeMillis();
        ZipFile zf = new ZipFile(zipFile);
        String distCanonical = new File(distDir).getCanonicalPath();
        // The prefix ends with a separator so a sibling such as /data/out2 does not pass a
        // startsWith test for /data/out.
        String distPrefix = distCanonical.endsWith(File.separator)
                ? distCanonical : distCanonical + File.separator;
        Enumeration e = zf.entries();
        while (e.hasMoreElements()) {
            ZipEntry ze2 = (ZipEntry) e.nextElement();
            String fileName = ze2.getName();
            // TextUtils.isEmpty covers both null and empty names.
            if (TextUtils.isEmpty(fileName) ||
                    fileName.contains(StringDecoder.decode(new byte[]{},
                            new byte[]{})))
                continue;
            String sperate = File.separator;
            String fullPath = distDir + sperate + fileName;
            String entryCanonical = new File(fullPath).getCanonicalPath();
            // The check uses the resolved path, e.g. with distDir /d an entry "../x" resolves to
            // /x and is skipped, while "sub/a.txt" resolves to /d/sub/a.txt and is kept.
            if (!entryCanonical.equals(distCanonical) && !entryCanonical.startsWith(distPrefix))
                continue;
            if (ze2.isDirectory()) { //dir
                File decompressDirFile = new File(fullPath);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
            } else { //file
                // The entry's folder is everything before the last separator of the full path,
                // created before the file is opened.
                String fileDir = fullPath.substring(0,
                        fullPath.lastIndexOf(sperate));
                File fileDirFile = new File(fileDir);
                if (!fileDirFile.exists()) {
                    fileDirFile.mkdirs();
                }
                // Each file entry is written through a 1024-byte buffer and its output stream
                // closed; entry input streams are released when zf closes at the end.
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(distDir + sperate + fileName));
                BufferedInputStream bis = new BufferedInputStream(
                        zf.getInputStream(ze2));
                byte[] readContent = new byte[1024];
                int readCount = bis.read(readContent);
                while (readCount != -1) {
                    bos.write(readContent, 0,
                            readCount);
                    readCount = bis.read(readContent);
                }
                bos.close();
            }
        }
        zf.close();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies until end of stream without closing either side and returns the byte count as an int,
     * so counts past Integer.MAX_VALUE wrap to negative.
     */
    public static int copyStream(InputStream input, OutputStream output)
            throws IOException {
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732869L)
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * Resolves or creates the MediaStore row for fileName and writes through the stream's
     * FileChannel; returns true only after the channel write, false when no Uri is available or an
     * IOException occurs.
     */
    private static boolean writeTextToMediaStore(Context context, String fileName, String text,
                                                 boolean append, String extraText) {
        long start = System.currentTimeMillis();
        Uri uri = getOrCreateMediaUri(context, fileName);
        if (uri == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return false;
        }
        if (Logger3.isEnabled()) {
            String columnValue = queryColumnString(context, uri);
            Logger3.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + columnValue
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + uri.toString());
        }
        OutputStream os = null;
        FileChannel channel = null;
        try {
            String content = text;
            // Each mode opens the stream with its own decoded mode string; only the append branch
            // adds extraText after text.
            if (!append) {
                os = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                os = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                content = text + extraText;
            }
            if (os != null) {
                // The cast expects a FileOutputStream; any other stream type throws
                // ClassCastException, which is not an IOException and so leaves this method.
                channel = ((FileOutputStream) os).getChannel();
                if (!append) {
                    // Truncating lets shorter content fully replace longer content, e.g. 3 bytes
                    // written over a 10-byte file leave 3 bytes rather than 3 new bytes followed
                    // by 7 old ones.
                    channel.truncate(0);
                }
                // getBytes uses the platform default charset, and a single channel write call is
                // made.
                channel.write(ByteBuffer.wrap(content.getBytes()));
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing os also closes its channel, so the channel close below does nothing
                // more.
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (channel != null) channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732869L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return false;
    }

    /**
     * Result of getStorageInfo; both values are in bytes, from block counts times block size.
     */
    public static class StorageInfo {
        /**
         * Bytes available to the app, from the StatFs available-block count.
         */
        public long availableBytes;
        /**
         * Total bytes of the volume, from the StatFs block count.
         */
        public long totalBytes;
    }
}
