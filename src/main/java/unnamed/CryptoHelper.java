/*
 * Encrypts and decrypts strings with a cipher transformation, key and IV chosen by the caller,
 * carrying ciphertext as Base64 text. A lazily created instance is shared through getInstance and
 * holds no fields, so each result depends only on the arguments. encrypt lets exceptions
 * propagate, while decrypt reports a failure through a located DeviceInfoProvider and returns
 * null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoHelper {

    private CryptoHelper() {
    }

    private static CryptoHelper instance;

    public static CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    /**
     * Null or empty content returns an empty string before any cipher work. The key and iv are
     * turned into bytes with the platform default charset, so their byte lengths must fit the
     * chosen algorithm and transformation.
     */
    public String encrypt(String content, String key, String iv, String CIPHER_TRANSFORMATION, String AES_ALGORITHM) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        byte[] byteRaw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(byteRaw, AES_ALGORITHM);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

        byte[] bytes = cipher.doFinal(content.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 text on one line, and trim removes any leading or trailing
        // whitespace.
        return new String(Base64.encode(bytes, Base64.NO_WRAP), "UTF-8").trim();
    }

    /**
     * Null or empty input returns an empty string, while any failure in key setup, Base64 decoding
     * or doFinal returns null, so callers must handle both results.
     */
    public String decrypt(String sSrc, String key, String ivString, String cipherTransformation, String encryptAlgorithm) throws Exception {
        if (TextUtils.isEmpty(sSrc)) {
            return "";
        }
        try {
            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, encryptAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // DEFAULT decoding also accepts Base64 that contains line breaks, as well as the
            // single-line output of encrypt.
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted1);

            return new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            // The exception message and the failing input are sent together as one JSON object,
            // only when a DeviceInfoProvider is registered, and a JSON error while building that
            // object is ignored.
            final DeviceInfoProvider infoProvider = ServiceLocator.getInstance(DeviceInfoProvider.class);
            if (infoProvider != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ex.getMessage());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sSrc);
                    infoProvider.reportJson(jsonObject);
                } catch (JSONException ex1) {
                }
            }
            return null;
        }
    }
}
