/*
 * Maps file extensions to MIME types through the platform MimeTypeMap, and pulls the extension out
 * of a URL by string slicing.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {
    public static String getMimeType(String extension) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = getExtensionFromUrl(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(extension);
    }

    public static String getExtensionFromUrl(String url) {
        url = url.toLowerCase();
        if (TextUtils.isEmpty(url)) return "";
        // The fragment is cut first, then the query, then everything up to the last slash. For
        // example, "/a/File.PNG?v=1#top" becomes "file.png" and yields "png". A '#' or '?' at
        // index 0 is not cut because the checks require end > 0.
        int end = url.lastIndexOf('#');
        if (end > 0) url = url.substring(0, end);
        end = url.lastIndexOf('?');
        if (end > 0) url = url.substring(0, end);
        end = url.lastIndexOf('/');
        if (end >= 0) url = url.substring(end + 1);
        if (url.isEmpty()) return "";
        end = url.lastIndexOf('.');
        if (end >= 0) return url.substring(end + 1);
        return "";
    }
}
