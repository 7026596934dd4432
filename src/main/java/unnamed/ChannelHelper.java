/*
 * Finds the app's channel code, first from ApkUtils and, if that is empty, from the name of an
 * entry in the installed APK whose name starts with a decoded prefix. channelCode caches the
 * result, and a non-empty value is returned at once. apkEntryName caches the scanned entry name,
 * so the APK is read again only while that field is null. A code taken from the entry name is kept
 * only if it parses as an int; otherwise it becomes an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    /**
     * Null until the first scan, then the matching entry name or ""; null therefore means the scan
     * has not yet run.
     */
    private static String apkEntryName;

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A public cache. A non-empty value short-circuits getChannel, while an empty one makes the
     * next call ask ApkUtils again.
     */
    public static String channelCode;

    /**
     * 遍历 Apk 获取渠道信息并缓存
     */
    private static synchronized void scanApkEntry(Context context) {
        long time = System.currentTimeMillis();

        String apkPath = context.getApplicationInfo().sourceDir;

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                final String fileName = zipEntry.getName();
                // The loop checks every entry without breaking, so when several match, the last
                // one in the zip's order is kept.
                if (fileName.startsWith(prefix)) {
                    ChannelHelper.apkEntryName = fileName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Ensures the field is non-null even after an IOException, so getChannel's split never
            // sees null and the scan is not repeated.
            if (ChannelHelper.apkEntryName == null) {
                ChannelHelper.apkEntryName = "";
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - time;
            if (duration > 1706065732631L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 释意:  获取渠道,  获取成功返回渠道信息, 获取失败返回 ""
     * @param context 内容信息
     */
    public static String getChannel(Context context) {
        long time = System.currentTimeMillis();

        // A non-empty cached code is returned with no further lookup.
        if (!TextUtils.isEmpty(channelCode)) {

            String result = channelCode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - time;
            if (duration > 1706065732631L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // The ApkUtils result takes priority and is returned without the numeric check below; the
        // entry scan runs only when it is empty.
        channelCode = ApkUtils.getApkChannel(context);
        if (!TextUtils.isEmpty(channelCode)) {

            String result = channelCode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - time;
            if (duration > 1706065732631L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The scan runs only while apkEntryName is null, so a failed scan that left "" is not
        // retried.
        if (apkEntryName == null) {
            //遍历文件;
            scanApkEntry(context);
        }

        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The pattern is a regular expression, because String.split treats it as one.
        String[] split = apkEntryName.split(pattern);

        channelCode = "";

        // The second piece of the split becomes the code; a name that gives fewer than two pieces
        // leaves the code empty.
        if (split.length >= 2) {
            channelCode = split[1];
        }

        // The code is kept only if it parses as an int: "12a", or a number past the int range, is
        // reset to "".
        try {
            Integer.parseInt(channelCode);
        } catch (Exception e) {
            channelCode = "";
        }

        String result = channelCode;
        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732631L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
