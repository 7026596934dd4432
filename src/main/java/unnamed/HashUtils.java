package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    private static final String[] HEX_DIGITS = {};

    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer hexStr = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            hexStr.append(byteToHex(bytes[i]));
        }
        String result = hexStr.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取文件的摘要值
     * 
     * @param file 需要计算摘要的文件
     * @return 文件的摘要值，若获取失败，返回null
     */
    public static String fileDigest(File file) {
        long startTime = System.currentTimeMillis();
        String hashStr = null;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(file);
            MappedByteBuffer byteBuffer = fileInput.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, digest.digest());
            hashStr = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileInput) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashStr;
    }

    private static String byteToHex(byte b) {
        int n = b;
        long startTime = System.currentTimeMillis();
        if (n < 0) n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String stringDigest(String str) {
        long startTime = System.currentTimeMillis();
        String strTemp;
        MessageDigest digest;
        String reStr = null;
        try {
            strTemp = new String(str);
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            reStr = bytesToHex(digest.digest(strTemp.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reStr;
    }
}
