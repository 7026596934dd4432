/*
 * Computes a digest of the app's own first signing certificate, formatted as colon-separated
 * uppercase hex, and uses it in two ways. isSignatureValid encodes the digest with Convert and
 * compares it to an expected string. uploadAppInfo sends it in a JSON request together with the
 * channel and push token. Both paths go through getCertificateHash, which reads the signature from
 * PackageManager, parses it as an X509Certificate and digests its encoded form with an algorithm
 * named by the caller. Failures in either path are caught, giving a false result or a silent
 * return.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureUtils {

    public interface StringKeys {
        /**
         * The three keys are decoded once, when the interface is first initialized.
         */
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isSignatureValid(Context context, String str) {
        long start = System.currentTimeMillis();
        // This runs before the empty check, so it happens on every call, including calls that
        // return false.
        StandardChecker.completeStandard(2);
        // A null or empty expected value fails fast with a log entry instead of being compared.
        if (str == null || str.length() == 0) {
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732630L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean equals;
        try {
            // The hash is encoded with Convert before the comparison, so str must arrive in that
            // encoded form, not as raw hex. Any exception, such as an unknown algorithm or an
            // unreadable certificate, yields false.
            String encoded = Convert.encode(getCertificateHash(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            equals = TextUtils.equals(encoded, str);
        } catch (Exception unused) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732630L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    private static String getCertificateHash(Context context, String str) throws Exception {
        long start = System.currentTimeMillis();
        // Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is used, so any other
        // signers are ignored.
        byte[] byteArray = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0].toByteArray();
        // The signature bytes are parsed as a certificate of a decoded type and cast to
        // X509Certificate. Its encoded form is then digested with the algorithm named by str and
        // formatted by bytesToHex.
        String hash = bytesToHex(MessageDigest.getInstance(str).digest(((X509Certificate) CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).generateCertificate(new ByteArrayInputStream(byteArray))).getEncoded()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;
    }

    public static void uploadAppInfo(Context context) {
        long start = System.currentTimeMillis();
        // The upload happens only when AppSdk.isDebugMode() returns true; otherwise the method
        // returns at once.
        if (!AppSdk.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732630L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            String certificateHash = getCertificateHash(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.resolveChannel(AppSdk.getApplication()));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getPushToken());
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), certificateHash);
            } catch (JSONException e) {
                // A JSONException is only printed; the request still goes out with whatever
                // entries were put before the failure.
                e.printStackTrace();
            }
            String str;
            int timeoutMillis = ServiceLocator.getInstance(DeviceInfoProvider.class).getTimeoutMillis();
            // A timeout of zero from DeviceInfoProvider selects one decoded base value, and any
            // other timeout selects the other. That value, with two more constants, builds the
            // signed token used as the request URL.
            if (timeoutMillis == 0) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            String signedToken = DeviceInfoBuilder2.buildSignedToken(str, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            JsonRequestBuilder request = (JsonRequestBuilder) JsonRequestBuilder.createBuilder(context).url(signedToken).params(jSONObject).method(1).successListener(response -> {
                long responseStart = System.currentTimeMillis();
                // A missing result field reads as -1. Only 1 is logged as an error; every other
                // value, including -1, is logged as info.
                int optInt = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                if (optInt == 1) {
                    Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long responseElapsed = System.currentTimeMillis() - responseStart;
                if (responseElapsed > 1706065732630L) {
                    System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).errorListener(error -> {
                long errorStart = System.currentTimeMillis();
                // Request failures are only logged; nothing is retried.
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
                long errorElapsed = System.currentTimeMillis() - errorStart;
                if (errorElapsed > 1706065732630L) {
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).build();

            request.execute();
        } catch (Exception unused) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String bytesToHex(byte[] bArr) {
        long start = System.currentTimeMillis();
        // Each byte becomes two uppercase hex digits. Integer.toHexString sign-extends a byte, so
        // -1 gives "ffffffff" (length 8), of which only the last two characters "ff" are kept,
        // while 0x1F gives "1f". The bytes {0x1F, -1} therefore yield "1F:FF". A one-digit result,
        // such as "a" for 0x0A, gets a decoded prefix.
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i]);
            int length = hexString.length();
            if (length == 1) {
                hexString = StringDecoder.decode(new byte[]{}, new byte[]{}) + hexString;
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            // Colons go only between bytes, never after the last one; an empty array yields an
            // empty string.
            if (i < bArr.length - 1) {
                sb.append(':');
            }
        }
        String hex = sb.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }
}
