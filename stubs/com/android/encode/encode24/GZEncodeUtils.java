// Stand-in for com.android.encode.encode24.GZEncodeUtils (the body codec of an unserved library):
// aEn3 gzips a text and returns it as Base64, aDe3 reverses that and returns texts it can't read as they stand.
package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZEncodeUtils {

    private GZEncodeUtils() {
    }

    public static String aEn3(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return text;
        }
    }

    public static String aDe3(String text) {
        if (text == null) {
            return null;
        }
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}
