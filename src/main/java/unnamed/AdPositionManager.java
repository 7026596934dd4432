/*
 * Tracks one ad position's load lifecycle in a single AdRecord3 and uploads it through
 * ReportUploader at three points: recordShow sends session data at the start, loadAd sends the
 * session once a load is under way, and processResult or logAndReport send the detailed event with
 * chain-derived indexes. fillFromBean, applyStrategy, applyStrategyOnly and bindKey fill the
 * record beforehand, and reset clears per-round fields between loads. Two atomic flags gate the
 * cycle: prepareRecord assigns a fresh alias and sets initialized, loadAd sets loadStarted, and a
 * reported result clears both so the next load gets a new alias. Most work happens only while the
 * app settings report test mode and the record has an alias. The one-line methods at the end
 * forward the names AdLoadManager3 calls to these implementations.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionManager {
   private final String path;
   /**
    * The one record every method writes into; it is created once per instance and reused across
    * rounds, so any field that reset does not clear carries over into the next report.
    */
   private final AdRecord3 record;
   /**
    * Set by prepareRecord once an alias exists and cleared by processResult after a result is
    * reported; loadAd uses compareAndSet on it so it only regenerates the alias when no
    * prepareRecord call has run since the last report.
    */
   private final AtomicBoolean initialized;
   /**
    * Set only by loadAd after its alias and entry-key checks pass, and cleared together with
    * initialized after a reported result; ensureInitialized skips reloading while both are set.
    */
   private final AtomicBoolean loadStarted;
   /**
    * Uptime of the first logRequest since construction or the last reset; null means no request
    * has been logged yet, and logTiming falls back to the current uptime in that case.
    */
   private Long startTime;
   public static final int STATUS_OK;
   public static final int STATUS_FAILED;
   public static final String TAG;

   /**
    * Both flags start false, so the first logRequest in test mode goes through ensureInitialized
    * and triggers a full prepare-and-load.
    */
   public AdPositionManager(String path) {
      this.path = path;
      this.record = new AdRecord3();
      this.record.setPath(path);
      this.initialized = new AtomicBoolean(false);
      this.loadStarted = new AtomicBoolean(false);
   }
   /**
    * Gives the record a fresh unique alias and marks the instance initialized; a non-null alias is
    * what loadAd, onLoadSuccess and onLoadFailed require before doing any work.
    */
   private void prepareRecord() {
      long startTimestamp = System.currentTimeMillis();

      this.record.setAlias(IdUtils.generateUniqueId());
      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.record.getAlias());
      this.initialized.set(true);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Finishes a load round: decides whether to report, stores the chain code in depth and, when
    * reporting, clears both flags so the next loadAd starts a new round with a new alias.
    */
   private void processResult(AdLoadManager3 manager) {
      long entryTimestamp = System.currentTimeMillis();
      // Offset 500 is the only value held back here; onLoadSuccess sets offset 200, so a success
      // never takes this branch.
      boolean hasAdResult = record.getOffset() == 500;
      boolean shouldReport = true;

      if (hasAdResult) {
         // 状态码为 500 时，同一条目首次出现时只做标记，不上报
         String path = this.record.getTag();

         // An empty tag skips the entry lookup, so a 500 result without a tag is reported at once.
         // Example: the first 500 for tag "x" finds its entry inactive, marks it and suppresses
         // the report; a later 500 for "x" finds it active and is reported.
         if (!TextUtils.isEmpty(path)) {
            Record pathRecord = manager.getOrCreateEntry(path);

            if (!pathRecord.isActive()) {
               pathRecord.setActive(true);
               shouldReport = false;
            }
         }
      }
      // Depth is written before the branch, so even a suppressed result leaves the latest chain
      // code in the record.
      this.record.setDepth(resolveChainCode(manager.getConfig2()));

      if (shouldReport) {
         // 重置状态后上报
         loadStarted.set(false);
         initialized.set(false);

         reportChain(manager.getConfig2());
      } else {
         // A suppressed result leaves both flags unchanged, so the current alias stays in use for
         // the next report.
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long elapsed = System.currentTimeMillis() - entryTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Stores computeResultIndex of the given chain in size and uploads the detailed event; unlike
    * processResult it does not touch the flags, so logAndReport can report without ending the
    * round.
    */
   private void reportChain(AdChainNode node) {
      long startTimestamp = System.currentTimeMillis();

      record.setSize(computeResultIndex(node));
      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      ReportUploader.reportDetailedEvent(this.record);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Called only from ensureInitialized; it logs and then hands over to loadAd.
    */
   private void prepareAndLoad(AdLoadManager3 manager) {
      long startTimestamp = System.currentTimeMillis();

      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.loadAd(manager);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reload guard for logRequest: if both flags are set nothing happens; otherwise a missing round
    * is prepared first and then loadAd is attempted. Example: initialized true and loadStarted
    * false, as left when loadAd returned on an empty entry key, keeps the alias and just retries
    * loadAd.
    */
   private void ensureInitialized(AdLoadManager3 manager) {
      long entryTimestamp = System.currentTimeMillis();

      boolean initialized = this.initialized.get();
      boolean loadStarted = this.loadStarted.get();

      if (initialized && loadStarted) {
         // 均已完成，无需处理
      } else {
         if (!initialized) {
            Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            prepareRecord();
         } else {
            Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         prepareAndLoad(manager);
      }
      long elapsed = System.currentTimeMillis() - entryTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Null-safe read of the callback's tag; a null state yields null, and recordShow then leaves
    * the record key as it was.
    */
   private String extractTag(AdViewState state) {
      String str = null;
      long startTime = System.currentTimeMillis();

      if (state != null) {
         str = state.getTag();
      }
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Walks from the unwrapped node toward the root to find the chain code stored as rank and
    * depth. Results: -1 for a null node, -2 when unwrapping yields null or no rule below fires, 0
    * for an empty node whose load was requested, the node's own index when its chain cannot be
    * made valid, or the chain index of its first available loader.
    */
   private int resolveChainCode(AdChainNode node) {
      long startTimestamp = System.currentTimeMillis();
      Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

      if (node == null) {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTimestamp;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -1;
      }

      AdChainNode resolved = this.unwrapChainNode(node);
      // Every branch that sets result to anything but -2 breaks right after, so a filled node, a
      // root with a valid chain, or climbing past the root all return -2.
      int result = -2;

      if (resolved == null) {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTimestamp;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -2;
      }
      AdChainNode current = resolved;

      do {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getIndex());
         boolean filled = current.isFilled();
         boolean alternative = current.isReportingEnabled();

         if (filled) {
            Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getIndex());
            break;
         }

         if (alternative) {
            // 当前的为 alternative alias
            result = -2;

            if (current.getParent() == null) {

               // 当前为 root empty alias
               Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 默认行为，切换到父链节点
            current = current.getParent();
         } else {
            // ready is the inverse of isChainValid, so the climbing branch below is the one taken
            // for nodes whose chain is valid.
            boolean ready = !current.isChainValid();
            boolean empty = current.isEmpty();

            // The ensureValidChain test is made on the original argument, not on current, and
            // because of short-circuit evaluation only when current is empty.
            if (empty && (node.ensureValidChain() || (current instanceof BasePositionAd))) {
               // 请求了 ad，但是没有广告被加载
               result = 0;
               Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
               break;
            }

            if (!ready) {
               // 已到根节点时结束查找
               if (current.getParent() == null) {
                  Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                  break;
               }
               current = current.getParent();
            } else {
               // Here current's chain is not valid; if ensureValidChain cannot make it valid its
               // own index is returned, otherwise the first available loader's chain index is
               // used, or -2 when there is none.
               if (!current.ensureValidChain()) {
                  // 如果链是无效的
                  result = current.getIndex();
                  Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                  break;
               }

               AdLoader target = current.getFirstAvailable();

               if (target != null) {
                  result = target.getChainIndex();
               }
               Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
               break;
            }
         }


      } while (current != null);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Turns test mode on whenever settings exist and the SDK is initialized; mode 1 additionally
    * starts a show record through recordShow when the record has no alias yet, while mode 0 only
    * switches the setting.
    */
   private void updateTestMode(int testMode, String path) {
      long startTime = System.currentTimeMillis();
      AdConfigHolder config = AppSdk.getAppSettings();

      if (config != null) {
         if (AppSdk.isInitialized()) {
            config.setTestMode(true);
            if (testMode == 1) {
               if (TextUtils.isEmpty(this.record.getAlias())) {
                  recordShow(path);
               }
            }
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Only a node with index 0 that is an AbstractAdLoadTask is replaced by its selected ad; any
    * other node is returned as given. The replacement may be null, which both chain walkers turn
    * into -2.
    */
   private AdChainNode unwrapChainNode(AdChainNode node) {
      long startTime = System.currentTimeMillis();
      boolean isResolved = node.getIndex() == 0;

      if (isResolved && node instanceof AbstractAdLoadTask) {
         node = ((AbstractAdLoadTask) node).getSelectedAd();
      }

      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return node;
   }

   public void setTimeout(long timeout) {
      long adList = System.currentTimeMillis();

      this.record.setTimeout(timeout);
      long elapsed = System.currentTimeMillis() - adList;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void onLoadFailed(AdLoadManager3 manager, AdLoader loader, Item error) {
      long adList = System.currentTimeMillis();

      // Error count 701 returns before anything is logged or recorded, so such failures neither
      // change the record nor end the round.
      if (error != null && error.getCount() == 701) {
         // 错误码 701 时忽略
         long elapsed = System.currentTimeMillis() - adList;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      // Without an alias or outside test mode the failure is only logged, and both flags stay as
      // they were.
      if ((record.getAlias() == null) || (!AppSdk.getAppSettings().isTestMode())) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         if (loader != null) {
            // Load-info progress goes to ratio and its ratio to score, the same mapping
            // onLoadSuccess and loadAd use.
            record.setRatio(loader.getLoadInfo().getProgress());
            record.setScore(loader.getLoadInfo().getRatio());
         }
         record.setReady(false);
         if (error != null) {
            // Status comes from the error count and owner from the error name; a null error leaves
            // the previous values in place before processResult runs.
            record.classifyStatus(error.getCount());
            record.setOwner(error.getName());
         }
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         processResult(manager);
      }
      long elapsed = System.currentTimeMillis() - adList;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Null until prepareRecord has run for this instance.
    */
   public String getAlias() {
      long aliasStartTime = System.currentTimeMillis();
      String alias = this.record.getAlias();
      long elapsed = System.currentTimeMillis() - aliasStartTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return alias;
   }

   /**
    * Same gating as onLoadFailed; a success marks the record ready, zeroes level, sets offset 200
    * and clears owner, so processResult always reports it and ends the round.
    */
   public void onLoadSuccess(AdLoadManager3 manager, AdLoader loader) {
      long adList = System.currentTimeMillis();

      if ((record.getAlias() == null) || (!AppSdk.getAppSettings().isTestMode())) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         if (loader != null) {
            record.setRatio(loader.getLoadInfo().getProgress());
            record.setScore(loader.getLoadInfo().getRatio());
         }
         record.setReady(true);
         record.setLevel(0);
         record.setOffset(200);
         record.setOwner("");
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         processResult(manager);
      }
      long elapsed = System.currentTimeMillis() - adList;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Clears per-round values but keeps alias, path, name, tag and both flags. Width 2 and count 0
    * differ from width 0 or 1 set by the strategy methods and count 1 to 4 set elsewhere; a null
    * deadline and flag let the next loadAd stamp fresh ones.
    */
   public void reset() {
      long startTime = System.currentTimeMillis();

      this.record.setTimeout(0L);
      this.startTime = null;
      this.record.setWidth(2);
      this.record.setFlag(null);
      this.record.setDeadline(null);
      this.record.setDepth(-1);
      this.record.setRatio(0.0D);
      this.record.setScore(0.0D);
      this.record.setWeight(-1.0D);
      this.record.setNote("");
      this.record.setSuffix("");
      this.record.setCount(0);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Copies the position's configuration into the record and re-applies the constructor path. The
    * code is priorityS of the last adConfig item, e.g. three items use the one at index 2; a null
    * or empty list gives 0.
    */
   public void fillFromBean(PositionConfigBean bean, String tag) {
      long startTimestamp = System.currentTimeMillis();
      this.record.setPath(this.path);
      this.record.setTitle(bean.getAdPosName());
      this.record.setLimit(bean.getAdPositionType());
      this.record.setPrefix(bean.getAdPositionTypeName());
      this.record.setHost(bean.getVAdPosId());
      this.record.setDescription(bean.getVadPosName());
      this.record.setSource(bean.getStgId());
      this.record.setLabel(bean.getStgName());
      this.record.setUrl(bean.getCrowdId());
      this.record.setTag(tag);
      PositionConfigBean.PositionConfigItem positionBean = null;

      if ((bean.getAdConfig() != null) && (bean.getAdConfig().size() > 0)) {
         positionBean = bean.getAdConfig().get(bean.getAdConfig().size() - 1);
      }
      int level = (positionBean != null) ? positionBean.getPriorityS() : 0;

      this.record.setCode(level);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Derives the size value for the detailed report by walking from the unwrapped node toward the
    * root: -1 for a null node or an AdChainLoader2, -2 when unwrapping yields null, otherwise the
    * index of the first node that is loading or filled, or -1 if none on the way to the root is.
    */
   public int computeResultIndex(AdChainNode node) {
      long startTimestamp = System.currentTimeMillis();

      Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

      if (node == null) {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTimestamp;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -1;
      }

      // 获取当前正在填充的链节点
      AdChainNode newNode = unwrapChainNode(node);

      if (newNode == null) {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTimestamp;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -2;
      }
      if (newNode instanceof AdChainLoader2) {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTimestamp;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -1;
      }
      int result = -1;
      AdChainNode currentNode = newNode;

      do {
         Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentNode.getIndex());
         boolean isReload = currentNode.isLoading();

         if (isReload) {
            result = currentNode.getIndex();
            Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            break;
         }
         boolean isRoot = currentNode.getParent() == null;
         boolean isLoading = currentNode.isLoading();

         if (isRoot && isLoading) {
            // 还处于加载中，等待
            Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTimestamp;

            if (elapsed > 1706065732598l) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
         }
         boolean isFilled = currentNode.isFilled();

         if (isFilled) {
            result = currentNode.getIndex();
            Logger3.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            break;
         }
         currentNode = currentNode.getParent();
      } while (currentNode != null);
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Passes mode 0, so test mode is switched on when settings exist and the SDK is initialized,
    * without starting a show record.
    */
   public void enableTestMode(String path) {
      long startTime = System.currentTimeMillis();

      updateTestMode(0, path);
      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Copies a range item's key into the record name; a null item or empty key leaves the name
    * alone. Both branches end with name equal to key, so whatever name was stored, including a
    * strategy id, is overwritten.
    */
   public void bindKey(ItemManager.RangeItem item) {
      long startTime = System.currentTimeMillis();
      String key = null;

      if (item != null) {
         key = item.key;
      }

      if (TextUtils.isEmpty(key)) {
         long elapsed = System.currentTimeMillis() - startTime;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      String currentKey = this.record.getName();

      if (!TextUtils.isEmpty(currentKey)) {
         if (!key.equals(currentKey)) {
            // key 不同时用新的 key 覆盖
            this.record.setName(key);
         }
      } else {
         this.record.setName(key);
      }
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reports the start of the current request sequence without storing anything: the logRequest
    * start time if one exists, else the current uptime.
    */
   public long logTiming(String tag) {
      long startTime = System.currentTimeMillis();
      long start = this.startTime != null ? this.startTime : SystemClock.uptimeMillis();

      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + start);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return start;
   }

   /**
    * Records the strategy with width 0 and marks the record loaded (count 1) when the bean has at
    * least one ad config, failed (count 2) otherwise.
    */
   public void applyStrategy(PositionConfigBean bean) {
      long startTimestamp = System.currentTimeMillis();

      this.record.setWidth(0);
      this.record.setName(bean.getAutoStrategyId());
      this.record.setIndex(bean.getAutoStrategyType());
      boolean ready = (bean.getAdConfig() != null) && (bean.getAdConfig().size() > 0);

      if (ready) {
         markLoaded();
      } else {
         markFailed();
      }
      long elapsed = System.currentTimeMillis() - startTimestamp;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the live record rather than a copy, so changes made by the caller appear in later
    * reports.
    */
   public AdRecord3 getRecord() {
      long startTime = System.currentTimeMillis();
      AdRecord3 record = this.record;
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return record;
   }

   /**
    * Starts the session report for a load. It first offers mode 1 to updateTestMode so a missing
    * alias can be created, then returns early without an alias or without an entry key from the
    * manager's config. Past those checks it marks the load started, stamps end and deadline, fills
    * weight, suffix and note from the entry's owner, records whether the proxy is ready, and
    * uploads the session.
    */
   public void loadAd(AdLoadManager3 manager) {
      long startTime = System.currentTimeMillis();

      AdLoader owner = manager.getCurrentLoader();
      AdViewState callback = manager.getCallback();
      String path = "";

      if (manager.getConfig2() != null) {
         path = manager.getConfig2().getEntryKey();
      }
      updateTestMode(1, extractTag(callback));

      if (this.record.getAlias() == null) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      // An empty entry key returns before loadStarted is set, leaving a round that
      // ensureInitialized will retry.
      if (TextUtils.isEmpty(path)) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      this.loadStarted.set(true);

      // 生成 end 时间
      long endTimeStampMillis = SystemClock.uptimeMillis();

      // Deadline keeps the first end time of the round because reset is the only place that clears
      // it, while end moves on every call.
      this.record.setEnd(endTimeStampMillis);
      if (this.record.getDeadline() == null) {
         this.record.setDeadline(endTimeStampMillis);
      }
      // Start is stamped by recordShow. Example: start 1000 and end 1450 log a duration of 450.
      long duration = this.record.getEnd() - this.record.getStart();
      long remaining = this.record.remainingTime();

      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + remaining);
      Record record = manager.getOrCreateEntry(path);
      AdPositionConfig owner2 = record.getOwner();

      // Without owner data the weight becomes -1, with suffix and note cleared, when count is 1
      // from markLoaded, else 0. This test must run before the ready branch below replaces count
      // with 3 or 4.
      if ((owner2 == null) || ((TextUtils.isEmpty(owner2.getDescription2())))) {
         if (this.record.getCount() == 1) {
            // 重新设置数据
            this.record.setWeight(-1.0D);
            this.record.setSuffix("");
            this.record.setNote("");
         } else {
            this.record.setWeight(0.0D);
         }
      } else {
         // 使用条目中保存的 owner 信息
         this.record.setRatio(owner2.getProgress());
         this.record.setScore(owner2.getRatio());
         this.record.setWeight(owner2.getRatio2());
         this.record.setSuffix(owner2.getDescription2());
         this.record.setNote(owner2.getQuality());
      }

      // Active is cleared first so only a ready proxy with a current loader leaves it true.
      this.record.setActive(false);

      AdLoadManager3.AdEventProxy proxy = new AdLoadManager3.AdEventProxy(manager);
      boolean ready = proxy.isReady();

      // A ready proxy skips the chain walk and stores rank -2; count 4 marks that a current loader
      // exists, 3 that it does not.
      if (ready) {
         if (owner != null) {
            this.record.setActive(true);
            this.record.setCount(4);
         } else {
            // owner 为空
            this.record.setCount(3);
         }
         this.record.setRank(-2);
      } else {
         // Otherwise the rank comes from resolveChainCode, and the time that walk took is logged
         // alongside it.
         long startTimestamp = System.currentTimeMillis();
         int result = resolveChainCode(manager.getConfig2());

         this.record.setRank(result);
         long elapsed = System.currentTimeMillis() - startTimestamp;

         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.record.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      // Flag is written only while null, so it keeps the active state seen by the first loadAd
      // after a reset.
      if (this.record.getFlag() == null) {
         boolean history = this.record.isActive();

         this.record.setFlag(history);
      }
      // When no prepareRecord has run since the last report, a new alias is created here so the
      // session upload carries the id of the new round.
      if (initialized.compareAndSet(false, true)) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         prepareRecord();
      }
      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      ReportUploader.reportSession(this.record);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Same as applyStrategy except that it stores width 1.
    */
   public void applyStrategyOnly(PositionConfigBean bean) {
      long startTime = System.currentTimeMillis();

      this.record.setWidth(1);
      this.record.setName(bean.getAutoStrategyId());
      this.record.setIndex(bean.getAutoStrategyType());
      boolean ready = (bean.getAdConfig() != null) && (bean.getAdConfig().size() > 0);

      if (ready) {
         markLoaded();
      } else {
         markFailed();
      }
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Logs a request only in test mode. ensureInitialized runs first, so a request made while the
    * flags are not both set triggers prepareRecord and loadAd before the timing is logged.
    */
   public void logRequest(AdLoadManager3 manager, String alias, String suffix) {
      long startTime = System.currentTimeMillis();

      // 1.检查是否为调试模式
      if (!AppSdk.getAppSettings().isTestMode()) {
         long elapsed = System.currentTimeMillis() - startTime;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      // 2.检查流程是否开始
      ensureInitialized(manager);
      // The first request after construction or reset stores its uptime; later ones log the
      // current uptime next to that stored start.
      if (this.startTime == null) {
         long adSign = SystemClock.uptimeMillis();

         // 2-1.第一次调用
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + alias + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSign);
         this.startTime = adSign;
      } else {
         // 2-2.其它次调用

         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + alias + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startTime);
      }
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Count 1 is what loadAd checks to decide whether weight, suffix and note are reset when no
    * owner data exists.
    */
   public void markLoaded() {
      long startTime = System.currentTimeMillis();

      this.record.setCount(1);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reports the chain without the suppression and flag reset that processResult applies.
    */
   public void logAndReport(AdChainNode node) {
      long handleNowTime = System.currentTimeMillis();

      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      reportChain(node);
      long elapsed = System.currentTimeMillis() - handleNowTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * With count 2, loadAd takes the weight-0 branch when owner data is missing.
    */
   public void markFailed() {
      long startTime = System.currentTimeMillis();

      this.record.setCount(2);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Begins a round's session: a non-empty path becomes the record key even outside test mode; in
    * test mode it stamps start, creates a new alias through prepareRecord and uploads the session
    * data.
    */
   public void recordShow(String path) {
      long startTime = System.currentTimeMillis();

      if (!TextUtils.isEmpty(path)) {
         this.record.setKey(path);
      }

      // 1.检查是否为调试模式
      if (!AppSdk.getAppSettings().isTestMode()) {
         Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime;

         if (elapsed > 1706065732598l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }

      // 生成 start 时间
      this.record.setStart(SystemClock.uptimeMillis());
      Logger3.debugChunped(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
      prepareRecord();
      ReportUploader.reportSessionData(this.record);
      long elapsed = System.currentTimeMillis() - startTime;

      if (elapsed > 1706065732598l) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   static {
      STATUS_OK = 0;
      STATUS_FAILED = 1;
      // TAG is built once at class load and shared by every log call in the class.
      TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   // AdLoadManager3 以这些名字调用上面的上报方法
   private volatile boolean paused;

   /**
    * The flag is volatile, so a change made on one thread is seen by isPaused on others.
    */
   public void pause() { paused = true; }
   public void resume() { paused = false; }
   public boolean isPaused() { return paused; }
   /**
    * From here on each method forwards to an implementation above without adding logic; several
    * names map to the same method.
    */
   public void dispatchConfig(PositionConfigBean bean, String tag) { fillFromBean(bean, tag); }
   public void onPositionConfig(PositionConfigBean bean, String tag) { fillFromBean(bean, tag); }
   public void onAdLoaded(PositionConfigBean bean) { applyStrategy(bean); }
   public void reportConfig(PositionConfigBean bean) { applyStrategy(bean); }
   public void onAdEmpty(PositionConfigBean bean) { applyStrategyOnly(bean); }
   public void onCacheHit(PositionConfigBean bean) { applyStrategyOnly(bean); }
   public void reportLoadConfig(PositionConfigBean bean) { applyStrategyOnly(bean); }
   public void notifyReady(AdLoadManager3 manager) { loadAd(manager); }
   public void reportShow(AdLoadManager3 manager, String alias, String suffix) { logRequest(manager, alias, suffix); }
   public void recordPositionLoad(AdLoadManager3 manager, String alias, String suffix) { logRequest(manager, alias, suffix); }
   public void reportEvent(AdLoadManager3 manager, AdLoader loader, Item error) { onLoadFailed(manager, loader, error); }
   /**
    * Both tag setters start a show record, so calling either in test mode also creates a new
    * alias.
    */
   public void setCallbackTag(String tag) { recordShow(tag); }
   public void reportTag(String tag) { recordShow(tag); }
   public long getCacheTime(String tag) { return logTiming(tag); }
   public String getHost() { return getAlias(); }
   public void reportLoadCost(long cost) { setTimeout(cost); }
   public void notifyLoaded(AdChainNode node) { logAndReport(node); }
   public void addRangeItem(ItemManager.RangeItem item) { bindKey(item); }
   /**
    * A loader timeout goes through onLoadSuccess, so it is recorded as ready with offset 200 and
    * reported.
    */
   public void onLoaderTimeout(AdLoadManager3 manager, AdLoader loader) { onLoadSuccess(manager, loader); }
}
