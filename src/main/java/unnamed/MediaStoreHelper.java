package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/** Files in the shared Downloads collection (MediaStore, API 29+). */
public final class MediaStoreHelper {

    private MediaStoreHelper() {
    }

    /** Creates an entry under Downloads/relativePath and returns its Uri, or null when the store refuses it. */
    @RequiresApi(api = 29)
    public static Uri getOrCreateDownloadUri(String displayName, String title, String relativePath, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        return resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
    }
}
