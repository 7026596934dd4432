/*
 * Reports a TestCaseInfo through EventReporter unless its owner-plus-test-name key is already
 * flagged in MMKV or already pending in memory. request checks the persistent flag, then the
 * pending list, adds the key and sends. The success callback writes the flag and clears the
 * pending entry, while the error and exception paths only clear it, so a later call can send that
 * key again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 打点上报
 */
public class RequestDeduplicator {
    /**
     * volatile makes the double-checked read in getInstance see a fully constructed object.
     */
    private static volatile RequestDeduplicator instance;

    private static final String cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 本地检测当前正在处理的请求标识集合
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private RequestDeduplicator() {}

    /**
     * If getMmkv returns null no flag is written, but the key still leaves the pending list, so a
     * later request sends it again.
     */
    private void onRequestSuccess(String uniqueKey, TestCaseInfo config, JSONObject result) {
        MMKV mmkv = MmkvProvider2.getInstance().getMmkv(cacheId);
        if (mmkv != null) {
            mmkv.encode(uniqueKey, true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingKeys.remove(uniqueKey);
    }

    /**
     * No flag is written here, so once the key is removed the same config can be requested again.
     */
    private void onRequestError(TestCaseInfo config, String uniqueKey, VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        pendingKeys.remove(uniqueKey);
    }

    /**
     * 获取单例实例
     */
    public static RequestDeduplicator getInstance() {
        if (instance == null) {
            synchronized (RequestDeduplicator.class) {
                if (instance == null) {
                    instance = new RequestDeduplicator();
                }
            }
        }
        return instance;
    }

    public void request(final TestCaseInfo config) {
        // 1. 获取打点标识数据
        String owner = config.owner;
        String testName = config.testName;
        
        // Plain concatenation: owner "ab" with test "c" and owner "a" with test "bc" both give
        // "abc", and a null part becomes the text "null".
        String uniqueKey = owner + testName;
        try {
            // 2. 判断当前是否已经发生过打点
            MMKV mmkv = MmkvProvider2.getInstance().getMmkv(cacheId);
            // decodeBool yields false for an absent key, so only keys written by onRequestSuccess
            // stop the call here; a null store skips this check.
            if (mmkv != null && mmkv.decodeBool(uniqueKey)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            // 3. 检测是否已经在处理中
            if (pendingKeys.contains(uniqueKey)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            // 4. 将标识放入挂起队列，表示正在进行请求
            pendingKeys.add(uniqueKey);
            
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter.getInstance().sendEvent(
                    config,
                    (result) -> {
                        onRequestSuccess(uniqueKey, config, result);
                    },
                    (error) -> {
                        onRequestError(config, uniqueKey, error);
                    }
            );
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // 发生不可预期的异常，移除挂起状态
            pendingKeys.remove(uniqueKey);
        }
    }
}
