package unnamed;

import java.security.MessageDigest;

/**
 * Hash字符串计算工具类
 */
public class HashUtils {
    public static String hashStringUpper(String source) {
        return hashString(source, true);
    }

    public static String hashString(String source, boolean uppercase) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] array = messageDigest.digest(source.getBytes());
            result = toHexString(array, uppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHexString(byte[] bytes, boolean uppercase) {

        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (uppercase) return md5str.toString().toUpperCase();
        return md5str.toString().toLowerCase();
    }
}
