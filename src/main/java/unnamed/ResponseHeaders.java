/*
 * Pulls three values out of a header map into fields by matching each key against a fixed name,
 * and prints them through toString. A field whose key is absent stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ResponseHeaders {
    public ResponseHeaders(final Map<String, String> responseHeaders) {
        // A null map leaves all three fields null instead of throwing.
        if (responseHeaders == null) {
            return;
        }
        // The branches are else-if, so each entry sets at most one field, tried in the order
        // fileName, url, etag; TextUtils.equals also tolerates a null key.
        for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.fileName = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.url = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.etag =entry.getValue();
            }
        }

    }

    public String getUrl() {
        return this.url;
    }
    public String getFileName() {
        return this.fileName;
    }
    public String getEtag() {
        return this.etag;
    }

    private String fileName;
    private String url;
    private String etag;
    @Override
    public String toString() {
        // String concatenation writes any null field as the text "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.etag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
