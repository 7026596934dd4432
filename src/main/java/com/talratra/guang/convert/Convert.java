package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The request codec: signs the device/parameter JSON that goes with every backend call, encodes and decodes request
 * and response bodies, and hashes identifiers.
 * <p>
 * A signature is the MD5 (hex) of the JSON's entries sorted by key and joined as {@code key=value&...}: the strict
 * form takes every entry, the loose form only the non-empty plain values (strings, numbers, booleans). Bodies are
 * carried as Base64 (no wrap) of their UTF-8 bytes.
 */
public final class Convert {

    private Convert() {
    }

    /** Strict signature of a parameter JSON (every entry). */
    public static String i1l111II(JSONObject json) {
        return md5(canonical(json, false));
    }

    /** Loose signature of a parameter JSON (only the non-empty plain values). */
    public static String l1I1(JSONObject json) {
        return md5(canonical(json, true));
    }

    /** The parameters of a POST call, signed strictly. */
    public static String encodePostParams(JSONObject json) {
        return i1l111II(json);
    }

    /** The parameters of a GET call, signed loosely. */
    public static String encodeGetParams(JSONObject json) {
        return l1I1(json);
    }

    /** Signs a token. */
    public static String sign(String token) {
        return md5(token == null ? "" : token);
    }

    /** Signs a parameter JSON (strictly). */
    public static String sign(JSONObject params) {
        return i1l111II(params);
    }

    /** SHA-256 (hex) of a value, as sent for device identifiers. */
    public static String digest(String value) {
        return hex(hash("SHA-256", value == null ? "" : value));
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        return encode(text);
    }

    public static String decrypt(String text) {
        return decode(text);
    }

    public static String aEn1(String text) {
        return encode(text);
    }

    public static String aDe1(String text) {
        return decode(text);
    }

    private static String canonical(JSONObject json, boolean loose) {
        if (json == null) {
            return "";
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = json.opt(key);
            if (loose && (value == null || value == JSONObject.NULL
                    || !(value instanceof String || value instanceof Number || value instanceof Boolean)
                    || "".equals(value))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    private static String md5(String text) {
        return hex(hash("MD5", text));
    }

    private static byte[] hash(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
