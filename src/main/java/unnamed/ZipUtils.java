/*
 * Converts strings to and from compressed bytes in two formats: a ZIP archive holding one entry,
 * and Deflater/Inflater data with or without the zlib wrapper (nowrap). Text is encoded and
 * decoded with the CHARSET constant. Null input, and an empty string when compressing, gives null.
 * Caught exceptions are printed and also give null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Charset name used for every string-to-byte conversion, so compressing and decompressing
     * sides agree.
     */
    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zip(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        ZipOutputStream out = null;
        try {
            bos = new ByteArrayOutputStream();
            out = new ZipOutputStream(bos);
            //only contains one file
            out.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            out.write(data.getBytes(CHARSET));
            out.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    // close() also writes the archive's central directory into bos; closing a
                    // ByteArrayOutputStream still leaves its bytes readable.
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // read the bytes only after the zip stream has been closed
        return bos.toByteArray();
    }

    public static String unzip(byte[] data) {
        if (data == null) {
            return null;
        }

        String result = null;
        ByteArrayInputStream bis = null;
        ZipInputStream zin = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            bis = new ByteArrayInputStream(data);
            zin = new ZipInputStream(bis);
            // Moves to the first entry. If there is none, read returns -1 straight away and the
            // result is an empty string.
            zin.getNextEntry();
            byte[] buff = new byte[1024];
            int sz;
            // Copies up to 1024 bytes per pass until the entry ends.
            while ((sz = zin.read(buff)) != -1) {
                bos.write(buff, 0, sz);
            }
            result = bos.toString(CHARSET);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so an error closing one still lets the others
            // close.
            try {
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Decompresses with one inflate call into a fixed-size array and decodes only the resultLength
     * bytes it actually produced.
     */
    public static String inflate(byte[] data, int buffer, boolean nowrap) {
        if (data == null) {
            return null;
        }
        try {
            // nowrap true expects raw deflate data with no zlib header or checksum, so it must
            // match the value used when compressing.
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(data);
            byte[] result = new byte[2955];
            int resultLength = decompresser.inflate(result);
            // end() releases the inflater's native resources once the output has been taken.
            decompresser.end();
            // Decode the bytes into a String
            String outputString = new String(Arrays.copyOf(result, resultLength), CHARSET);
            return outputString;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Here buffer is the Deflater compression level (0–9, or -1 for the default); a value outside
     * that range throws IllegalArgumentException, which is not caught.
     */
    public static byte[] deflate(String data, int buffer, boolean nowrap) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            int size = data.getBytes(CHARSET).length;
            // Headroom so that one deflate call can hold output larger than the input: 100 bytes
            // gives 100 + 10 + ceil(25.0) = 135.
            byte[] output = new byte[size + 10 + new Double(Math.ceil(size * 0.25f)).intValue()];
            Deflater compresser = new Deflater(buffer, nowrap);
            compresser.setInput(data.getBytes(CHARSET));
            // finish() marks the input as complete, so this single deflate call emits the final
            // block.
            compresser.finish();
            int length = compresser.deflate(output);
            compresser.end();
            // Trims the array to the bytes actually written.
            return Arrays.copyOf(output, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
