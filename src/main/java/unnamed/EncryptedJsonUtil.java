/*
 * Decrypts a JSON object whose values are encrypted strings, each of which decrypts to an inner
 * JSON object. parseEncryptedMap turns every inner object into a list of four strings kept under
 * its outer key. saveDecryptedConfig runs only in debug mode; it replaces each value in place with
 * its decrypted object and logs the result. Both send each value through decrypt, which uses the
 * single key held in decryptKey, while parseEntryList pulls the four fields in a fixed order. JSON
 * errors are printed and give empty or partial results instead of being thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonUtil {

    /**
     * Computed once when the class loads and shared by every call to decrypt.
     */
    private static final String decryptKey =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    /**
     * 【解析加密的键值配置】
     */
    public static Map<String, List<String>> parseEncryptedMap(String jsonStr) {
        long time = System.currentTimeMillis();

        // 键 -> 解密后取出的四个字段值
        Map<String, List<String>> resultMap = new HashMap<>();

        // Null or empty input gives an empty mutable map, never null.
        if (TextUtils.isEmpty(jsonStr)) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1706065732519L) {
                System.out.println(cost +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return resultMap;
        }

        try {
            // 解析外层 JSON，获取所有键值对
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = jsonObject.optString(key);
                
                // 存储当前 key 对应的字段值，按固定顺序排列
                List<String> values = new ArrayList<>();
                
                // An empty outer value still gets an entry mapped to an empty list, so every outer
                // key shows up in the result.
                if (!TextUtils.isEmpty(encryptedValue)) {
                    // 解密得到中间层的 JSON 字符串
                    String middleJson = decrypt(encryptedValue);
                    
                    if (!TextUtils.isEmpty(middleJson)) {
                        // 使用解析方法获取中间层 JSON 的值列表
                        values.addAll(parseEntryList(middleJson));
                    }
                }
                resultMap.put(key, values);
            }
        } catch (JSONException e) {
            // parseEntryList catches its own errors, so this catch is reached from the outer
            // constructor, and malformed outer JSON then leaves the map empty.
            e.printStackTrace();
        }
        
        long cost = System.currentTimeMillis() - time;
        if (cost > 1706065732519L) {
            System.out.println(cost +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return resultMap;
    }

    public static void saveDecryptedConfig(String encryptedJson) {
        long time = System.currentTimeMillis();
        // Outside debug mode the method returns at once, so nothing is decrypted or logged.
        if (!AppSdk.isDebugMode()) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1706065732519L) {
                System.out.println(cost +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }


        if (TextUtils.isEmpty(encryptedJson)) {
            // Empty input only logs a warning and stops.
            Logger3.warn(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            long cost = System.currentTimeMillis() - time;
            if (cost > 1706065732519L) {
                System.out.println(cost +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }

        JSONObject decryptedConfig;
        try {
            // 原地替换：每个非空值被替换为解密后的 JSON 对象
            decryptedConfig = new JSONObject(encryptedJson);

            Iterator<String> keys = decryptedConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = decryptedConfig.optString(key);

                // 解密每一层
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedValue = decrypt(encryptedValue);
                    // put reuses an existing key, so the key set being iterated keeps its size. If
                    // a decrypted value is not a JSON object, the catch below drops every
                    // replacement made so far.
                    decryptedConfig.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure the logged config is the empty object {}, not a partly
            // decrypted one.
            decryptedConfig = new JSONObject();
        }

        // For example, {"a":"<cipher>"} is logged as {"a":{...}}, with the decrypted inner object
        // nested under the same key.
        String configString = decryptedConfig.toString();
        Logger3.info(null,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + configString);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1706065732519L) {
            System.out.println(cost +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Reads four fields from the inner object in a fixed order. A missing field becomes "", so an
     * object holding only the first field gives [v1, "", "", ""].
     */
    private static List<String> parseEntryList(String jsonStr) {
        long time = System.currentTimeMillis();
        List<String> valueList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonStr);
            String firstValue = obj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String secondValue = obj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = obj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = obj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            valueList.add(firstValue);
            valueList.add(secondValue);
            valueList.add(thirdValue);
            valueList.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1706065732519L) {
            System.out.println(cost +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return valueList;
    }

    /**
     * 【解密字符串】使用私钥解密
     */
    public static String decrypt(String encryptedStr) {
        long time = System.currentTimeMillis();
        // Decrypts with decryptKey and returns the result unchanged, without checking it or
        // catching errors.
        String decrypt = ConvertR.decryptByPrivate(encryptedStr, decryptKey);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1706065732519L) {
            System.out.println(cost +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return decrypt;
    }
}
