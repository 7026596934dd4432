/*
 * Adds two fields to a JSON request object in place: a token derived from the process name and an
 * HMAC signature over selected fields. sign gets the token from getDecodedKey, which encrypts the
 * process name with CodecUtil2 and caches the result. It then builds a payload string with
 * buildSignPayload and signs it in hmacHex, using the package name as the secret. Both fields are
 * written only when both values are non-empty, so any failure leaves the object as it was. The key
 * names, MAC algorithm and charset come from static fields set once when the class loads.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    /**
     * The two key names are used by sign; macAlgorithm and charset are used by hmacHex for both
     * the key and the message bytes.
     */
    private static final String tokenKey, signatureKey, macAlgorithm, charset;
    static {
        tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        signatureKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        macAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
        charset = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * volatile so a value written under the lock is seen by threads that read it outside the lock
     * in getDecodedKey.
     */
    private static volatile String cachedKey;

    /**
     * Returns null when the package name is empty or when hashing throws; otherwise returns the
     * uppercase hex MAC of the payload.
     */
    private static String computeSignature(JSONObject jSONObject) {
        String signatureString;

        long startTime = System.currentTimeMillis();
        String secret = loadSecretValue();
        if (TextUtils.isEmpty(secret)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1706065732855L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String input = buildSignPayload(jSONObject);
        try {
            String hash = hmacHex(secret, input);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1706065732855L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hash;
        } catch (Exception exc) {
            // A failed hash yields null, and sign then skips writing both fields.
            signatureString = null;
            exc.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime <= 1706065732855L) {
            return signatureString;
        }
        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return signatureString;
    }

    /**
     * The token is fetched before the signature, but neither field is written unless both are
     * non-empty.
     */
    public static void sign(JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        String decodedKey = getDecodedKey();
        String sign = computeSignature(jSONObject);
        if (!TextUtils.isEmpty(decodedKey) && !TextUtils.isEmpty(sign)) {
            try {
                jSONObject.put(tokenKey, decodedKey);
                jSONObject.put(signatureKey, sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732855L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field as the value. If that is empty and the object has the key checked here, the
     * value is read again under that key and decrypted with CodecUtil2; if decryption throws, the
     * undecrypted text is kept.
     */
    private static String buildSignPayload(JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString) && jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                optString = CodecUtil2.decrypt(optString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The payload joins constant pieces with this field, the chosen value and a long field;
        // optLong gives 0 when that field is missing.
        String str = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{})
                + str
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + optString
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732855L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * Supplies the process name, which becomes the token after encryption.
     */
    private static String loadKeyMaterial() {
        long startTime = System.currentTimeMillis();
        String processName = ServiceLocator.getInstance(DeviceInfoProvider.class).getProcessName();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732855L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Computes the token lazily under the class lock. An empty process name or a failed encryption
     * leaves cachedKey null, so the next call tries again.
     */
    private static String getDecodedKey() {
        long startTime = System.currentTimeMillis();

        if (cachedKey == null) {
            synchronized (RequestSigner.class) {
                try {
                    String keyMaterial = loadKeyMaterial();
                    try {
                        cachedKey = !TextUtils.isEmpty(keyMaterial)
                                ? CodecUtil2.encrypt(keyMaterial)
                                : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable th2) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1706065732855L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th2;
                }
            }
        }
        // The volatile field is read once, so the value checked and the value returned are the
        // same.
        String localCachedKey = cachedKey;
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1706065732855L) {
            System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localCachedKey;
    }

    /**
     * The first argument is the HMAC key and the second is the message; the result has two hex
     * characters per MAC byte.
     */
    private static String hmacHex(String str, String str2) throws Exception {
        long startTime = System.currentTimeMillis();
        SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(charset), macAlgorithm);
        Mac nameMystery = Mac.getInstance(macAlgorithm);
        nameMystery.init(secretKeySpec);
        byte[] rawMac = nameMystery.doFinal(str2.getBytes(charset));
        StringBuilder sb = new StringBuilder();
        for (byte b : rawMac) {
            // Masking with 0xff gives 0 to 255, and OR 0x100 forces three hex digits, of which the
            // last two are kept. So byte 0x0A becomes "10a" and then "0a", and byte -1 becomes
            // "1ff" and then "ff".
            sb.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
        }
        String upperCase = sb.toString().toUpperCase();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732855L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return upperCase;
    }

    /**
     * The package name returned here is the HMAC secret; if it is empty, computeSignature returns
     * null.
     */
    private static String loadSecretValue() {
        long startTime = System.currentTimeMillis();
        String packageName = ServiceLocator.getInstance(DeviceInfoProvider.class).getPackageName();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732855L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

}
