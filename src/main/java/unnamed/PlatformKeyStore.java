/*
 * Holds per-platform credentials (app key, secure key, partner and app id) as a map of
 * ContentPlatformKey stored as JSON in MMKV. The map is loaded once, when the singleton is
 * created. Each getter looks up the entry keyed by platform concatenated with platformType. It
 * falls back to the caller's default when the map or entry is missing or the requested field is
 * empty. update replaces the in-memory map and writes it back, so later reads see the new keys,
 * including after the store is reloaded.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

public final class PlatformKeyStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PlatformKeyStore instance;

    /**
     * Opened when the singleton is constructed; every read and write of the stored JSON goes
     * through this one store.
     */
    private final MMKV kvStore = MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Platform keys stored as JSON, looked up by platform + platform type
    private Map<String, ContentPlatformKey> platformKeys = JSON.parseObject(kvStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>() {
    }.getType());

    private PlatformKeyStore() {
    }

    public static PlatformKeyStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PlatformKeyStore.class) {
                if (instance == null) {
                    instance = new PlatformKeyStore();
                }
            }
        }
        PlatformKeyStore result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultAppKey) {
        long currentTimeMillis = System.currentTimeMillis();
        // Keys are joined with no separator, e.g. platform "a" with type "bc" gives "abc", the
        // same key as "ab" with "c". A null map yields the default.
        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(platform + platformType);
        // An entry with a null or empty appKey still falls back, so a partly filled entry can
        // override some fields while others keep their defaults.
        String result = platformKey == null || TextUtils.isEmpty(platformKey.appKey) ? defaultAppKey : platformKey.appKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultAppSecureKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(platform + platformType);
        String result = platformKey == null || TextUtils.isEmpty(platformKey.appSecureKey) ? defaultAppSecureKey : platformKey.appSecureKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultAppPartner) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(platform + platformType);
        String result = platformKey == null || TextUtils.isEmpty(platformKey.appPartner) ? defaultAppPartner : platformKey.appPartner;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultAppId) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey platformKey = platformKeys == null ? null : platformKeys.get(platform + platformType);
        String result = platformKey == null || TextUtils.isEmpty(platformKey.appId) ? defaultAppId : platformKey.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void update(Map<String, ContentPlatformKey> platformKeyMap) {
        long currentTimeMillis = System.currentTimeMillis();
        // The caller's map is kept by reference, so later edits to it show up in lookups but are
        // not persisted until update is called again.
        platformKeys = platformKeyMap;
        // The whole map is written each time, so the stored JSON mirrors the latest update and is
        // not merged with earlier keys.
        kvStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(platformKeyMap));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737743L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
