package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.io.Closeable;
import java.io.IOException;

/** Small helpers of the log formatters: closing readers quietly and describing an intent. */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Appends the intent's action, data, type, categories, flags, component and extras, as Intent.toString does. */
    public static void appendIntentInfo(Intent intent, StringBuilder sb) {
        boolean first = true;
        if (intent.getAction() != null) {
            sb.append("act=").append(intent.getAction());
            first = false;
        }
        if (intent.getCategories() != null) {
            sb.append(first ? "" : " ").append("cat=").append(intent.getCategories());
            first = false;
        }
        if (intent.getData() != null) {
            sb.append(first ? "" : " ").append("dat=").append(intent.getData());
            first = false;
        }
        if (intent.getType() != null) {
            sb.append(first ? "" : " ").append("typ=").append(intent.getType());
            first = false;
        }
        if (intent.getFlags() != 0) {
            sb.append(first ? "" : " ").append("flg=0x").append(Integer.toHexString(intent.getFlags()));
            first = false;
        }
        if (intent.getComponent() != null) {
            sb.append(first ? "" : " ").append("cmp=").append(intent.getComponent().flattenToShortString());
            first = false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(first ? "" : " ").append("extras={");
            boolean firstKey = true;
            for (String key : extras.keySet()) {
                sb.append(firstKey ? "" : ", ").append(key).append('=').append(extras.get(key));
                firstKey = false;
            }
            sb.append('}');
        }
    }
}
