/*
 * Keeps a per-session list of ad placement sections supplied with rule shelves, and fetches and
 * stores a strategy for any section that has none. `parseAndLoad` and `refreshStrategies` look up
 * each section's title in the session `Catalog` from `AdPositionCache` via `findRules`. Matched
 * sections get their shelves attached, and unmatched ones are reported to the caller and then
 * passed to `downloadPending`. `downloadPending` asks the loader to fetch remote configuration for
 * each pending section. Each success calls `applyStrategy`, which reads a protobuf file from the
 * app's external files directory and submits the converted section back to `AdPositionCache`.
 * `setLoader` must be called before any section is pending, because both the fetch and the failure
 * path use `loader`.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Catalog.Section;
import unnamed.Catalog.Shelf;

/**
 * Lazily created singleton. Every method except the constructor measures its own elapsed
 * milliseconds and prints them only when they exceed the fixed threshold constant, so those timing
 * blocks never change results.
 */
public class StrategyCacheManager {
    /**
     * Created on the first `getInstance` call and reused afterwards.
     */
    private static StrategyCacheManager instance;
    private final Context context;
    /**
     * Performs remote fetches in `downloadPending` and receives failure events in `applyStrategy`;
     * it stays null until `setLoader` is called.
     */
    private AdStrategyManager loader;
    /**
     * Passed as the type argument to `getExternalFilesDir`; a null type selects the root of the
     * app's external files directory.
     */
    private static final String dirType = null;
    /**
     * Subdirectory under the external files root that holds one strategy file per section title.
     */
    private static final String strategyDir = StringDecoder.decode(new byte[] {}, new byte[] {});

    private StrategyCacheManager(Context context) {
        this.context = context;
    }

    /**
     * 记录下载出错的
     * @param totalList 列表数据
     * @param failList 下载出错的数据
     */
    private void downloadPending(List<Section> totalList, List<Section> failList) {
        // Measured from the start of the call, so the empty-list early return below times only
        // that check.
        long startTime = System.currentTimeMillis();
        // 失败的
        if (failList.size() == 0) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // One count per pending section. Each section releases exactly one count, whether it
        // already has shelves, its fetch fails, or its fetch succeeds, so the waiter below sees
        // zero only when every section has been handled.
        CountDownLatch latch = new CountDownLatch(failList.size());
        long loopStartTime = System.currentTimeMillis();
        for (Section strategyInfo : failList) {
            String strategyCode = strategyInfo.getCode();
            String location = strategyInfo.getTitle();
            // Each pending section is appended to the caller's `totalList` here as well.
            totalList.add(strategyInfo);
            List<Shelf> shelves = strategyInfo.getShelves();
            // A section that arrived with non-empty shelves needs no download, so its latch count
            // is released at once and no fetch is made. For example, with three pending sections
            // where one already has shelves, the count drops from 3 to 2 before any callback runs.
            if (shelves != null && shelves.size() > 0) {
                latch.countDown();
                continue;
            }
            // Fetches the remote configuration for the section's title and code; the count for
            // this section is released only when one of the callbacks below runs.
            loader.fetchRemoteConfig(location, strategyCode, new Callback2() {
                @Override
                public void onSuccess(Object code1) {
                    long callStartTime = System.currentTimeMillis();
                    // The success payload is cast to `String`, so the loader must deliver a
                    // `String` or this throws `ClassCastException` inside the callback.
                    onLoaded((String) code1);
                    long callCostTime = System.currentTimeMillis() - callStartTime;
                    if (callCostTime > 1706065732417L) {
                        System.out.println(callCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                @Override
                public void onFailure(String s) {
                    long callStartTime = System.currentTimeMillis();
                    // A failed fetch still releases its count, so failures do not hold up the
                    // waiter; no strategy is applied for that section.
                    latch.countDown();
                    long callCostTime = System.currentTimeMillis() - callStartTime;
                    if (callCostTime > 1706065732417L) {
                        System.out.println(callCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }

                public void onLoaded(String results) {
                    long callStartTime = System.currentTimeMillis();
                    // The count is released before `applyStrategy` runs, so the waiter may see
                    // zero while the last strategy file is still being read.
                    latch.countDown();
                    StrategyCacheManager.this.applyStrategy(location, strategyCode);
                    long callCostTime = System.currentTimeMillis() - callStartTime;
                    if (callCostTime > 1706065732417L) {
                        System.out.println(callCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // 最多等待 30 秒，记录剩余数量与耗时
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread so the caller returns immediately instead of blocking
                // for up to 30 seconds.
                long runStartTime = System.currentTimeMillis();
                try {
                    String result;
                    // Returns true only if every count reached zero within 30 seconds. If a fetch
                    // never calls back, the wait times out and the count logged below shows how
                    // many sections were still outstanding, e.g. 1 if one of three fetches never
                    // answered.
                    if (latch.await(30, TimeUnit.SECONDS)) {
                        result = StringDecoder.decode(new byte[] {}, new byte[] {});
                    } else {
                        result = StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                    // Measured from just before the fetch loop, not from when this runnable
                    // started, so it covers the whole download round.
                    long duration = System.currentTimeMillis() - loopStartTime;
                    // Logs the outcome, the latch's remaining count and the total duration. An
                    // interrupt skips this log without rethrowing.
                    Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + result + StringDecoder.decode(new byte[] {}, new byte[] {}) + latch.getCount() + StringDecoder.decode(new byte[] {}, new byte[] {}) + duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                } catch (InterruptedException ignored) {
                }
                long runCostTime = System.currentTimeMillis() - runStartTime;
                if (runCostTime > 1706065732417L) {
                    System.out.println(runCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 找到合适的规则
     *
     * @return List<Shelf>
     */
    private ArrayList<Shelf> findRules(Catalog strategy, String location) {
        // Returns the shelves of the first section whose title equals `location`, searching
        // regular sections before reserve sections. Returns null when the catalog is null or no
        // title matches. A match with null or empty shelves is returned as found, so callers must
        // check both null and empty. `location` must be non-null because `equals` is called on it.
        long startTime = System.currentTimeMillis();
        if (strategy == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        if (strategy.getSections() != null && strategy.getSections().size() > 0) {
            for (Section section : strategy.getSections()) {
                if (location.equals(section.getTitle())) {
                    ArrayList<Shelf> shelves = section.getShelves();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1706065732417L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return shelves;
                }
            }
        }
        // Reserve sections are consulted only when no regular section matched the title.
        if (strategy.getReserveSections() != null && strategy.getReserveSections().size() > 0) {
            // 配置中定义的预留策略
            for (Section moduleInfo : strategy.getReserveSections()) {
                if (location.equals(moduleInfo.getTitle())) {
                    ArrayList<Shelf> shelves = moduleInfo.getShelves();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1706065732417L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return shelves;
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Null, not an empty list, signals that no section with this title exists in either list.
        return null;
    }

    public static StrategyCacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Unsynchronized lazy creation using the application context from `AppSdk`.
        if (instance == null) {
            instance = new StrategyCacheManager(AppSdk.getApplication());
        }
        StrategyCacheManager result = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Parses each JSON object into a `Section` and attaches session-cached shelves where the
     * catalog has any. The listener receives every section, matched or not, before the missing
     * ones are downloaded in the background. An empty or null array reports null to the listener,
     * unlike `refreshStrategies`, which reports an empty list.
     */
    @WorkerThread
    public void parseAndLoad(JSONArray array, ResultCallback3<List<Section>> listener) {
        long startTime = System.currentTimeMillis();
        if (array == null || array.length() == 0) {
            if (listener != null) {
                listener.onResult(null);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        List<Section> failList = new ArrayList<>();
        List<Section> totalList = new ArrayList<>();
        // 会话级别的记录
        Catalog session = AdPositionCache.loadSessionRecord();
        // `optJSONObject` returns null for a non-object element, and `toString` is then called on
        // it, so every element must be a JSON object.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            Section strategyInfo = JSON.parseObject(jsonObject.toString(), Section.class);
            final String location = strategyInfo.getTitle();
            // The session catalog is loaded once per call, so every title in this batch is matched
            // against the same snapshot.
            ArrayList<Shelf> rules = findRules(session, location);
            // Only a non-empty shelf list counts as a hit. An empty list from a matched title is
            // treated like no match and sent for download.
            if (rules != null && rules.size() > 0) {
                strategyInfo.setShelves(rules);
                totalList.add(strategyInfo);
                continue;
            }
            // Null means the title is absent from the session catalog; the other branch means it
            // is present but has no shelves. The two cases only log differently.
            if (rules == null) {
                Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + strategyInfo.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + strategyInfo.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // 无合适的规则
            failList.add(strategyInfo);
            // Unmatched sections are still returned to the listener, carrying whatever shelves
            // they were parsed with.
            totalList.add(strategyInfo);
        }
        // Called before `downloadPending`, so the listener sees the list before any fetch is
        // started.
        listener.onResult(totalList);
        // 失败的
        if (failList.size() > 0) {
            downloadPending(totalList, failList);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads the whole file as an `AdAutoStrategy` protobuf message; a malformed or unreadable file
     * propagates as an exception.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File strategyFile) throws Exception {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(new FileInputStream(strategyFile));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return strategy;
    }

    /**
     * Returns the strategy file for `path` only if it exists and is readable, otherwise null. As a
     * side effect, `getStrategyFile` creates the strategy directory.
     */
    public File findReadableFile(String path) {
        long startTime = System.currentTimeMillis();
        // 是否已经存在策略文件
        File file = getStrategyFile(path);
        if (!file.exists() || !file.canRead()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return file;
    }

    /**
     * Must be called before any section reaches `downloadPending` or `applyStrategy`, which use
     * `loader` without a null check.
     */
    public void setLoader(AdStrategyManager loader) {
        long startTime = System.currentTimeMillis();
        this.loader = loader;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * @throws Exception 读取策略文件失败
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String location) throws Exception {
        // Returns null when no readable file exists for this title. Parse or I/O errors from an
        // existing file are thrown to the caller, and `applyStrategy` turns them into null.
        long startTime = System.currentTimeMillis();
        // 是否已经存在策略文件
        File file = getStrategyFile(location);
        if (file.exists() && file.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy result = parseStrategyFile(file);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
    }

    /**
     * 加载指定位置的策略
     *
     */
    @WorkerThread
    public void refreshStrategies(ArrayList<Section> addressInfoList, ResultCallback3<List<Section>> callback) {
        long startTime = System.currentTimeMillis();
        if (addressInfoList == null || addressInfoList.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<Section>());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        List<Section> failList = new ArrayList<>();
        List<Section> totalList = new ArrayList<>();
        // 会话级的记录
        Catalog session = AdPositionCache.loadSessionRecord();
        // Looks up each title in the session catalog; the catalog is loaded once before this loop.
        for (int i = 0; i < addressInfoList.size(); i++) {
            Section strategyInfo = addressInfoList.get(i);
            String location = strategyInfo.getTitle();
            ArrayList<Shelf> rules = findRules(session, location);
            // A hit needs a non-empty shelf list; a title mapped to empty shelves is downloaded
            // again.
            if (rules != null && rules.size() > 0) {
                strategyInfo.setShelves(rules);
                totalList.add(strategyInfo);
                continue;
            }
            if (rules == null) {
                Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + strategyInfo.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + strategyInfo.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // 无合适的规则
            failList.add(strategyInfo);
            totalList.add(strategyInfo);
        }
        // Reports all sections before downloads start; pending sections are reported here without
        // new shelves.
        callback.onResult(totalList);
        // 失败的
        if (failList.size() > 0) {
            downloadPending(totalList, failList);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Resolves `path` as a file name inside the strategy subdirectory of the external files root.
     * The directory is created if missing, but the file itself is not.
     */
    public File getStrategyFile(String path) {
        long startTime = System.currentTimeMillis();
        File parentFile = context.getExternalFilesDir(dirType);
        File dir = new File(parentFile, strategyDir);
        // The result of `mkdirs` is not checked; if it fails, later `exists` and `canRead` checks
        // on the file report it as missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File strategyFile = new File(dir, path);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return strategyFile;
    }

    /**
     * Only removes this section's record from `AdPositionCache`; nothing is written.
     */
    public void saveRule(Section addressInfo) {
        long startTime = System.currentTimeMillis();
        // 移除记录
        AdPositionCache.deleteRecord(addressInfo);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns false for a null or nonexistent file. Otherwise it returns the result of
     * `File.delete`.
     */
    public boolean deleteFile(File file) {
        long startTime = System.currentTimeMillis();
        if (file == null || !file.exists()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        try {
            boolean deleted = file.delete();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return deleted;
        } catch (Exception e) {
            // An exception from `delete`, such as a `SecurityException`, is logged with the file's
            // absolute path and reported as false instead of being thrown.
            Logger3.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + file.getAbsoluteFile());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1706065732417L) {
                System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
    }

    /**
     * Called after a successful remote fetch. It loads the stored strategy file named by `title`,
     * converts it to a `Section` carrying `code`, and submits it to `AdPositionCache`.
     */
    public void applyStrategy(String title, String code) {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy;
        // Any read or parse error is printed and treated like a missing file, so it follows the
        // same failure path below.
        try {
            strategy = loadStrategy(title);
        } catch (Exception e) {
            e.printStackTrace();
            strategy = null;
        }
        // A strategy that parses but has no tables is treated the same as a missing one.
        if (strategy == null || strategy.getAdAutoStrategyTablesList() == null || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            Logger3.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + title);
            // On failure, the title and code are passed to the loader, so `loader` must already be
            // set.
            loader.recordEvent(title, code);
        } else {
            // The converted section gets the caller's `code` before submission, so the cached
            // record keeps the code used for the fetch.
            Section strategyInfo = AutoStrategyConverter.parseStrategy(strategy);
            strategyInfo.setCode(code);
            AdPositionCache.submitRecord(strategyInfo);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732417L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
