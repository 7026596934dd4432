/*
 * Encrypts and decrypts strings with one key and one IV, both first fitted by padKey. The
 * algorithm and transformation names come from StringDecoder.decode. encrypt turns UTF-8 text into
 * Base64, and decrypt reverses that, so both sides need the same key and IV strings.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String decrypt(String str, String str2, String str3) throws Exception {
        str3 = padKey(str3);
        SecretKeySpec secretKeySpec = new SecretKeySpec(padKey(str2).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE. The key and IV bytes use the platform default charset.
        instance.init(2, secretKeySpec, new IvParameterSpec(str3.getBytes()));
        return new String(instance.doFinal(Base64.decode(str, 0)), StandardCharsets.UTF_8);
    }
    
    public static String encrypt(String str, String str2, String str3) throws Exception {
        str3 = padKey(str3);
        SecretKeySpec secretKeySpec = new SecretKeySpec(padKey(str2).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 1 is Cipher.ENCRYPT_MODE. Base64 flag 2 (NO_WRAP) keeps the output on one line.
        instance.init(1, secretKeySpec, new IvParameterSpec(str3.getBytes()));
        return new String(android.util.Base64.encode(instance.doFinal(str.getBytes(StandardCharsets.UTF_8)), 2), StandardCharsets.UTF_8).trim();
    }
    
    /**
     * Fits a string to 16 chars. Shorter input gets (16 minus its length) copies of a decoded
     * string put in front, so length 10 gets 6 copies. Longer input keeps only its first 16 chars,
     * and input of exactly 16 comes back unchanged.
     */
    private static String padKey(String str) {
        int length = str.length() - 16;
        if (length < 0) {
            StringBuilder sb = new StringBuilder("");
            int i = -length;
            for (int i2 = 0; i2 < i; i2++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(str);
            return sb.toString();
        } else if (length > 0) {
            return str.substring(0, 16);
        } else {
            return str;
        }
    }
}
