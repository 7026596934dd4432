/*
 * Looks up a per-device token matched against a caller-given stashKey in three places: a text file
 * in external storage, the first row of a content provider, and the clipboard's first item.
 * getToken stores its result in a volatile static with double-checked locking, so the file is read
 * once per process unless the result is null. When the file has no token for the key, the Android
 * ID is used and appended to the file. readFromProvider and readFromClipboard bypass that stored
 * result and return an empty string when nothing matches.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenReader {

    private static final String prefixKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile, so a thread that sees a non-null value also sees the complete string under
     * double-checked locking.
     */
    private static volatile String cachedToken = null;


    public static String getToken(Context context, String stashKey) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // This first check skips the lock once a token is set. The second check inside the
            // lock stops two threads from both reading the file.
            if (cachedToken == null) {
                synchronized (TokenReader.class) {
                    if (cachedToken == null) {//线程同步，如果再次获取到了null那么执行读磁盘操作
                        String savedThisToken = null;//设备本次存储的原生token
                        String tokenPrefix = stashKey + prefixKey;
                        String tokenAreaContent = FileHelper.readTextFromExternalStorageTimed(context, storeKey);
                        // The pattern is built from the prefix without quoting, so any regex
                        // metacharacters in stashKey or prefixKey act as pattern syntax.
                        String tokenRegValue = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + tokenPrefix + StringDecoder.decode(new byte[]{}, new byte[]{});//提取存储的token
                        Pattern pattern = Pattern.compile(tokenRegValue);
                        Matcher matcher = pattern.matcher(tokenAreaContent);
                        // Only the first match is used, so with several lines for the same key the
                        // earliest line in the file wins over later appended ones.
                        if (matcher.find()) { //如果找到
                            String matchGroup = matcher.group();
                            if (!TextUtils.isEmpty(matchGroup)) {
                                // Newlines are removed and the match is split on prefixKey used as
                                // a regex. A match of the form stashKey, prefixKey, T gives
                                // [stashKey, T]. If T itself contains prefixKey, only the part
                                // before it is kept.
                                String[] split = matchGroup.replace("\n", "").split(prefixKey);
                                if (split.length >= 2) {
                                    savedThisToken = split[1];
                                }
                            }
                        }
                        if (TextUtils.isEmpty(savedThisToken)) {
                            savedThisToken = DeviceInfoUtils.getAndroidId(context);//给的默认值生成的token
                            if (!TextUtils.isEmpty(savedThisToken)) {
                                // The line written has the same stashKey, prefixKey, token form
                                // that the regex looks for, so the next process finds this token
                                // in the file.
                                FileHelper.appendExternalText(context, storeKey, stashKey + prefixKey + savedThisToken, "\n");//追加写入默认生成的token
                            }
                        }
                        // An empty Android ID leaves this null or empty. A null token makes the
                        // next call read the file again.
                        cachedToken = savedThisToken;
                    }
                }
            }
            return cachedToken;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Reads only the first row. The column value must split into exactly two parts with the first
     * equal to stashKey. A missing column or a null value raises an exception, which is printed
     * and gives "". The cursor is closed in finally on every path.
     */
    public static String readFromProvider(Context context, String stashKey) {
        long currentTimeMillis = System.currentTimeMillis();
        String savedToken = "";

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri notification = Uri.withAppendedPath(uri, "");

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(notification, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] split = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split != null && split.length == 2) {
                    String providerKey = split[0];
                    if (!TextUtils.isEmpty(providerKey)) {
                        if (providerKey.equals(stashKey)) {
                            savedToken = split[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return savedToken;
    }

    /**
     * Reads only the text of the first clip item and applies the same two-part, matching-key rule
     * as readFromProvider. A clip without text gives "", and exceptions are not caught here.
     */
    public static String readFromClipboard(Context context, String stashKey) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String token = "";
            ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cm != null) {
                if (cm.hasPrimaryClip()) {
                    ClipData primaryClip = cm.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        ClipData.Item item = primaryClip.getItemAt(0);
                        CharSequence text = item.getText();
                        if (text != null) {
                            String content = text.toString();
                            String[] split = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (split != null && split.length == 2) {
                                String clipKey = split[0];
                                if (!TextUtils.isEmpty(clipKey)) {
                                    if (clipKey.equals(stashKey)) {
                                        token = split[1];
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return token;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
