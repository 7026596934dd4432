/*
 * Reads ID-keyed entries from an APK's signing block and returns one entry's bytes, raw or decoded
 * as UTF-8 text. getString calls getValue, which calls findIdValuePairs to open the file, locate
 * the block through ApkSigningBlockParser and map each id to its value buffer; getValue then
 * copies the chosen buffer into a new array. I/O errors, a missing signing block and an absent id
 * all end in null rather than an exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSignatureReader {

    private ApkSignatureReader() {
    }

    private static Map<Integer, ByteBuffer> findIdValuePairs(File f) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        Map<Integer, ByteBuffer> results = null;

        try {
            raf = new RandomAccessFile(f, "");
            channel = raf.getChannel();

            // findApkSigningBlock returns a pair, and only its first element, the block's bytes,
            // is parsed for id-value entries.
            ByteBuffer apkSigningBlock = ApkSigningBlockParser.findApkSigningBlock(channel).getFirst();
            results = ApkSigningBlockParser.findIdValues(apkSigningBlock);
        } catch (IOException e) {
        } catch (SignatureNotFoundException e) {
        } finally {
            // The channel and the file are closed in separate try blocks, so a failure closing one
            // still lets the other close.
            try {
                if (channel != null)
                    channel.close();
            } catch (IOException e) {
            }
            try {
                if (raf != null)
                    raf.close();
            } catch (IOException e) {
            }
        }
        // Stays null when either exception is caught before the map is built.
        return results;
    }

    /**
     * Returns null when getValue finds nothing; otherwise the bytes are decoded as UTF-8.
     */
    public static String getString(File f, int type) {
        byte[] result = getValue(f, type);
        if (result == null) {
            return null;
        }
        try {
            return new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the buffer's backing array directly, so the buffer must be array-backed. Only position
     * through limit is copied, shifted by arrayOffset: with offset 8, position 2 and limit 10,
     * indices 10 to 18 give 8 bytes. The buffer's position is left unchanged.
     */
    private static byte[] toBytes(ByteBuffer n) {
        byte[] bytes = n.array();
        int srcBegin = n.arrayOffset() + n.position();
        int srcEnd = n.arrayOffset() + n.limit();
        return Arrays.copyOfRange(bytes, srcBegin, srcEnd);
    }

    public static byte[] getValue(File f, int type) {

        Map<Integer, ByteBuffer> idValues = findIdValuePairs(f);
        if (idValues == null) {
            return null;
        }
        ByteBuffer result = idValues.get(type);
        if (result == null) {
            return null;
        }
        return toBytes(result);
    }

}
