/*
 * Base class for one node in an ad-loading chain. It keeps a doubly linked list of AdLoader
 * objects, with headLoader at the front and firstLoader at the tail, plus settings read once from
 * a ViewConfig and a parent link to a node of the same concrete class. Subclasses supply doLoad
 * and requestNewLoad. The base class moves load starts onto the main thread, where each loader's
 * loadStarted flag stops a second start, and it provides helpers to rank, reorder and unlink
 * loaders. applyPrices turns a map of line ids to prices into RangeItem entries, copies them up
 * the parent chain and publishes one result to the shared AdLoadManager3, which most lookups also
 * go through.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdChainNode {
    /**
     * Never assigned in this class; used only as the leading text of log messages.
     */
    public String slotName;
    /**
     * Only stored and returned through getExpireTime and setExpireTime; nothing in this class
     * compares it with the clock.
     */
    public long expireTime;
    /**
     * Passed to ItemManager.getOrCreateItem in applyPrices; createLoader takes its own weight
     * argument instead of this field.
     */
    public final int weight;
    /**
     * Copied from the config; this class does not read it again.
     */
    public int maxCount;

    public final Context context;
    public ViewConfig.Options config;
    /**
     * Final and dereferenced in the constructor, so it is non-null on any node whose construction
     * succeeded.
     */
    public final AdLoadManager3 adManager;
    public String adUnitId;
    /**
     * Taken from adConfig.getWidth(); applyPrices pushes range items into the loaders only when
     * this is 0.
     */
    public final int index;
    public final String adKey;
    public String logTag;

    /**
     * Set only through setParent, which requires the same concrete class; applyPrices and destroy
     * walk upward through it.
     */
    public AdChainNode parent;
    public final String unitKey;

    /**
     * Maps line ids to range items and is written by applyPrices on this node and on every
     * ancestor; it is null when the price map was empty, and values are null when no parent node
     * was given.
     */
    public Map<String, ItemManager.RangeItem> loadResults;


    public final AdViewState statistics;
    /**
     * Starts as an empty list; the linked list through headLoader is what the methods here
     * traverse.
     */
    public List<AdLoader> loaders;

    // 链表尾部的加载器
    public AdLoader firstLoader;

    /**
     * Only read back by isEnabled; nothing in this class sets it.
     */
    public boolean enabled;
    public boolean closed;
    /**
     * Set to true by tryFillLoader when a pooled loader fills a node that had no current loader;
     * the priority-swap path does not set it.
     */
    public boolean filled;
    public boolean reloading;
    private final int adType;
    /**
     * Set by destroy and reported by isStale.
     */
    public boolean destroyed;

    /**
     * Collects trace text from list operations and is never cleared here; isChainValid uploads its
     * whole content when it finds a loop.
     */
    public StringBuffer logBuffer;
    public boolean loading;
    /**
     * Receives every Item sent by dispatchEvent; destroy sets it to null, after which events are
     * dropped.
     */
    @Nullable
    public AdEventListener5 failCallback;

    /**
     * When true, performLoad saves a bid record for each loader it starts; it is never assigned in
     * this class.
     */
    public boolean reportingEnabled;
    public final String platformName;
    /**
     * Front of the list and the start point of every walk; a null value is how isEmpty detects an
     * empty list.
     */
    public AdLoader headLoader;
    /**
     * Read once from AdConfigManager at construction time, so later changes to that setting do not
     * reach existing nodes.
     */
    public boolean cacheEnabled;
    public boolean preload;
    public boolean cacheOnly;
    /**
     * Used as the label for range items created in applyPrices and in its log lines.
     */
    @Nullable
    public final String adapterName;

    /**
     * 广告链节点基类
     * 管理广告加载链表的核心数据结构和基础操作
     */
    public AdChainNode(ViewConfig adConfig) {
        // Every field below is read once here, so later changes inside adConfig do not reach this
        // node.
        this.adManager = adConfig.getAdManager();
        this.adUnitId = adConfig.getAdUnitId();
        this.index = adConfig.getWidth();
        this.adKey = adConfig.getAdKey();
        this.platformName = adConfig.getPlatformName();
        // Calls straight into adManager, so adConfig.getAdManager() must not return null or
        // construction throws.
        this.unitKey = adManager.getUnitKey();
        this.failCallback = adConfig.getFailCallback();
        this.statistics = adConfig.getStatistics();
        this.context = adConfig.getContext();
        this.adType = adConfig.getAdType();
        this.config = adConfig.getOptions();
        this.maxCount = adConfig.getMaxCount();
        this.loading = false;
        this.logTag = adManager.getLogPrefix() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        this.loaders = new ArrayList<>();
        this.cacheEnabled = AdConfigManager.getInstance().isCacheEnabled();
        this.logBuffer = new StringBuffer();
        this.preload = adConfig.isPreload();
        this.cacheOnly = adConfig.isCacheOnly();
        this.adapterName = adConfig.getAdapterName();
        this.weight = adConfig.getWeight();
        // A new node starts unclosed and not loading, with an empty loader list.
        this.closed = false;
    }

    /**
     * 获取下一个可用的广告加载器
     * 从当前链表的首部开始遍历，找到第一个尚未完成加载的广告加载器
     * 
     * @return AdLoader 可用的广告加载器，如果没有找到或链表为空则返回null
     */
    public AdLoader getFirstAvailable() {
        long startTime = System.currentTimeMillis();
        // Walks from the front and stops at the first loader whose loadFinished is false. For
        // A(finished) -> B(unfinished) -> C it returns B; when the list is empty or every loader
        // is finished it returns null.
        AdLoader n = headLoader;
        // This loop ends only if the list has no loop; isChainValid is the place that breaks one.
        while (n != null) {
            if (!n.loadFinished) {
                break;
            }else{
                n = n.getNext();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    /**
     * 分发加载事件（code 515），并在加载器存在时上报请求
     * 
     * @param loader 相关的广告加载器
     */
    public void notifyLoaderStart(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // The event with count 515 is dispatched before the null check, so listeners hear about
        // the start even when no loader is passed.
        Item event = new Item();
        event.setCount(515);
        event.setName(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        dispatchEvent(event);

        // With a null loader only the event goes out and no request report is made.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The report carries the loader's position config, the manager's event proxy (null when
        // there is no manager) and the same code 515.
        AdPositionConfig info = loader.getPositionConfig();
        ReportUploader.reportRequest(
                info, adManager != null ? adManager.getEventProxy() : null, 515, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过广告管理器创建广告加载器
     * 
     * @param platform 平台名称
     * @param weight 优先级权重值
     * @return AdLoader 创建的广告加载器实例
     */
    public AdLoader createLoader(String platform, int weight) {
        long startTime = System.currentTimeMillis();
        // 获取广告加载器
        AdLoader loader = adManager.createLoader(platform, adUnitId, weight);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 比较两个广告加载器的顺序
     * 依次比较优先级、排序权重和价格
     * 
     * @param l1 第一个广告加载器
     * @param l2 第二个广告加载器
     * @return int 1表示l1靠前，-1表示l2靠前，两者都为null时返回0
     */
    public int compareLoaders(AdLoader l1, AdLoader l2) {
        long startTime = System.currentTimeMillis();
        // Ranks by priority, then sortWeight, then price, and a higher value puts that loader
        // first. Priority 2 against 1 gives 1; equal priority with sortWeight 3 against 5 gives
        // -1. A full tie returns -1 whichever side is first, so 0 is returned only when both
        // arguments are null.
        int result;
        if (l1 != null && l2 != null) {
            if (l1.getPriority() == l2.getPriority()) {
                if (l1.getSortWeight() == l2.getSortWeight()) {
                    // 比较价格
                    result = l1.getPrice() > l2.getPrice() ? 1 : -1;
                } else {
                    result = l1.getSortWeight() > l2.getSortWeight() ? 1 : -1;
                }
            } else {
                result = l1.getPriority() > l2.getPriority() ? 1 : -1;
            }
        } else if (l1 != null && l2 == null) {
            result = 1;
        } else {
            result = l1 == null && l2 != null ? -1 : 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 应用价格信息并处理竞价结果
     * 计算最高价与平均价，为每个价格创建竞价项并同步到父节点链
     * 
     * @param loaderPriceMap     包含各广告加载器及其价格的映射表
     * @param parentNode 父节点，为null时不创建竞价项
     */
    public void applyPrices(Map<String, Double> loaderPriceMap, AdChainNode parentNode) {
        long startTime = System.currentTimeMillis();

        // Both values stay 0 when the map is empty or holds no price of zero or more.
        double maxPrice = 0d;
        double avgPrice = 0d;
        // 竞价状态事件
        AdLoadManager3.AdEventProxy eventProxy = new AdLoadManager3.AdEventProxy(adManager);
        // Stays null when the price map is empty, and loadResults then becomes null too.
        Map<String, ItemManager.RangeItem> loaderItemMap = null;
        String maxPriceKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        ItemManager.RangeItem maxRange = null;
        // With an empty map every step below is skipped, and the published result is built from
        // zero max and average values.
        if (loaderPriceMap.size() > 0) {
            loaderItemMap = new HashMap<>();

            double totalPrice = 0d;
            int validCount = 0;

            // 计算最高价与平均价，忽略负价
            for (Map.Entry<String, Double> entry : loaderPriceMap.entrySet()) {
                double price = entry.getValue();
                String lineId = entry.getKey();
                // Negative prices are left out of both the maximum and the average.
                if(price<0) continue;
                validCount++;
                // Comparison is strict, so of several equal highest prices the first met in the
                // map's iteration order keeps maxPriceKey.
                if (maxPrice < price) {
                    maxPrice = price;
                    maxPriceKey = lineId;
                }

                totalPrice += price;
            }

            // Guarding on the total avoids dividing by zero. For {a: 2.0, b: 4.0, c: -1} there are
            // 2 valid entries, the total is 6, the average is 3.0 and the maximum is 4.0 under key
            // b; when every valid price is 0 the average stays 0.
            if (totalPrice > 0) {
                avgPrice = totalPrice / validCount;
            }

            // 写入平均价
            loaderPriceMap.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                   avgPrice);

            // This second pass runs over the caller's map, which now also holds the average entry
            // added just above, so the caller must pass a mutable map and will see it changed.
            for (Map.Entry<String, Double> entry : loaderPriceMap.entrySet()) {
                String lineId = entry.getKey();
                String providerName = lineId;

                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(lineId)) {
                    providerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                ItemManager.RangeItem listItem = null;

                // Without a parent node no range items are made: each key maps to null and
                // maxRange stays null.
                if (parentNode != null) {
                    double price = entry.getValue();
                    boolean useDefaultPrice = false;
                    // A negative price is replaced by the maximum and flagged. In the example
                    // above, c becomes 4.0, and its item's title is later set to b.
                    if (price < 0) {
                        price = maxPrice;
                        useDefaultPrice = true;
                    }


                    Logger3.debug(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + adapterName + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + providerName
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + price
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

                    // 核心竞价信息维护
                    listItem = ItemManager.getOrCreateItem(weight, adapterName, adType, price, lineId);
                    // maxRange takes the first item created and is then replaced by the item for
                    // maxPriceKey; if that item is null, maxRange becomes null and the fallback
                    // below is used.
                    if (maxRange == null || lineId.equals(maxPriceKey)) {
                        maxRange = listItem;
                    }

                    // When no item can be made, the failure is logged and the parent's ad key is
                    // invalidated in AdConfigManager; a null entry is still stored for this line
                    // id.
                    if (listItem == null) {
                        Logger3.error(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adapterName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + providerName
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        AdConfigManager.getInstance().invalidate(parentNode.getAdKey());
                    } else {
                        // Every item shares the same average, maximum and winning key, whatever
                        // its own price.
                        listItem.baseValue = avgPrice;
                        listItem.maxValue = maxPrice;
                        listItem.summary = maxPriceKey;

                        if (useDefaultPrice) {
                            listItem.title = maxPriceKey;
                        }

                        // 打印日志信息
                        Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adapterName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + providerName
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + listItem.describe());

                        // Each created item is registered with the event proxy built at the top of
                        // this method.
                        eventProxy.addListener(listItem);
                    }

                }

                // Each key, including the added average entry, is stored, even when its item is
                // null.
                loaderItemMap.put(lineId, listItem);
            }

            // Only the node whose index is 0 hands range items to its loaders.
            if (index == 0) {
                AdLoader loader = headLoader;

                while (loader != null) {
                    // 获取当前段位的listItem
                    ItemManager.RangeItem item = loaderItemMap.get(loader.getSourceConfig().getLineId());
                    // A loader whose line id has no entry, or only a null one, gets a fresh item
                    // built from the max, average and winning key.
                    if (item == null) {
                        // 无对应项时使用默认项
                        item = ItemManager.RangeItem.create(adapterName, maxPrice, avgPrice, maxPriceKey);
                    }

                    loader.setRangeItem(item, null);
                    loader = loader.getNext();
                }
            }

        }

        // Overwritten even when the map is null, so an empty price map clears the previous
        // results.
        this.loadResults = loaderItemMap;
        ItemManager.RangeItem pendingResult = null;
        // The item for the highest price is preferred; otherwise a standalone item is built from
        // the computed totals.
        if (maxRange != null) {
            pendingResult = maxRange;
        } else {
            pendingResult = ItemManager.RangeItem.create(adapterName, maxPrice, avgPrice, maxPriceKey);
        }

        if (getAdManager() != null) {
            // Stored under adUnitId, the same key hasResult and removeResult use.
            getAdManager().putResult(adUnitId, pendingResult);
        }

        // loadResults is set on parentNode and on each ancestor, while pendingResult is set only
        // on ancestors above parentNode that are AbstractPositionAd, because the type check runs
        // after moving to the next parent.
        AdChainNode s = parentNode;
        while (s != null) {
            s.loadResults = loaderItemMap;
            s = s.parent;
            if (s instanceof AbstractPositionAd) {
                ((AbstractPositionAd) s).pendingResult = pendingResult;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取下一个加载器
     * 
     * @param asGroupLoader 参照的加载器
     * @param preferIdle 传给选择器的标识
     * @return AdLoader 获取的广告加载器，如果没有找到则返回null
     */
    public AdLoader getNextLoader(AdLoader asGroupLoader, boolean preferIdle) {
        long startTime = System.currentTimeMillis();
        // AdLoaderSelector picks the loader using this node's adKey and manager together with the
        // reference loader.
        AdLoader newLoader = AdLoaderSelector.selectLoader(adKey, adManager, asGroupLoader, preferIdle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newLoader;
    }

    /**
     * 获取广告类型
     * 
     * @return int 广告类型值
     */
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int adType = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    /**
     * 检查加载器是否已就绪
     * 
     * @param loader 要检查的加载器
     * @return boolean 如果加载器已就绪则返回true
     */
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader must be non-null; isChainValid calls this for each loader in the list.
        boolean ready = loader.isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 将加载器移到链表首部
     * 
     * @param loader 要添加的加载器
     */
    public void prependLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Records the loader's source id and price in the trace before any relinking.
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSourceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPrice()).append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A loader that is already at the front needs no relinking, so neither its chain nor its
        // index is touched.
        if (loader == headLoader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 从原始链表中移除当前加载器
            unlinkLoader(loader, false);

            // Links the loader in front of the old head.
            if (headLoader != null) {
                headLoader.setPrev(loader);
                loader.setNext(headLoader);

                // When the old head had no successor it was the only element, so it becomes the
                // tail.
                if (headLoader.getNext() == null) {
                    firstLoader = headLoader;
                }
            } else {
                // With an empty list the loader becomes both the front and the tail.
                loader.setPrev(null);
                loader.setNext(null);
                firstLoader = loader;
            }

            headLoader = loader;
            loader.setChain(this);
            // indexOf walks from the front, so a loader that was just prepended gets index 0.
            loader.setIndex(indexOf(loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将加载器添加到链表尾部
     * 
     * @param loader 要添加的加载器
     */
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .append(loader.getSourceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPrice()).append(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // An empty list takes the loader as its front; otherwise it is linked after firstLoader,
        // which must be non-null whenever headLoader is. The loader's existing links are not
        // cleared here.
        if (headLoader == null) {
            headLoader = loader;
        } else {
            firstLoader.setNext(loader);
            loader.setPrev(firstLoader);
        }

        firstLoader = loader;
        loader.setChain(this);
        // The index comes from a walk from the front, so appending C to A, B gives C index 2.
        loader.setIndex(indexOf(loader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查链表是否为空
     * 
     * @return boolean 如果链表为空则返回true
     */
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean empty = headLoader == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * 检查指定加载器是否为链表的首个元素
     * 
     * @param loader 要检查的加载器
     * @return boolean 如果指定加载器是首个元素则返回true
     */
    public boolean isFirstLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean rep = false;
        // peekLoader goes through findLoader to the manager's best loader rather than headLoader,
        // so the answer depends on the manager unless a subclass overrides peekLoader.
        AdLoader temp = peekLoader(false);
        if (temp != null && temp == loader) {
            rep = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rep;
    }

    /**
     * 统计链表中的加载器总数
     * 
     * @return int 链表中加载器的个数
     */
    public int countLoaders() {
        long startTime = System.currentTimeMillis();
        // Counts by walking the whole list, which must have no loop.
        AdLoader loader = headLoader;
        int count = 0;
        while (loader != null) {
            loader = loader.getNext();
            count++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 从所属链表中移除指定的加载器
     * 
     * @param loader 要移除的加载器
     * @param preload 为true时同时释放该加载器
     */
    public void unlinkLoader(AdLoader loader, boolean preload) {
        long startTime = System.currentTimeMillis();

        // A null loader is ignored.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732532L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The loader's own chain reference decides which node's list is edited.
        AdChainNode chain = loader.getChain();
        // A loader owned by another node is unlinked by that node, with the same release flag; an
        // unowned loader that still has links only gets trace text and keeps its links.
        if (chain != this) {
            if (chain != null) {
                chain.unlinkLoader(loader, preload);
            } else if (loader.getPrev() != null || loader.getNext() != null) {
                logBuffer.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The front loader is matched at once; any other loader is searched for from the
            // front, and the walk ends at null when it is not in this list.
            AdLoader temp = headLoader;
            if (loader != headLoader) {
                while (temp != null && temp != loader) {
                    temp = temp.getNext();
                }

                if (temp == headLoader) {
                    temp = null;
                }
            }

            // A null temp here means the loader was not found in this list, so no links change.
            if (temp != null) {

                // Removing the front advances headLoader; removing the tail moves firstLoader back
                // one and cuts its next link; a middle loader is bridged by joining its
                // neighbours.
                if (temp == headLoader) {
                    headLoader = temp.getNext();
                } else if (temp == firstLoader) {
                    firstLoader = temp.getPrev();
                    if (temp.getPrev() != null) {
                        temp.getPrev().setNext(null);
                    }
                } else {
                    if (temp.getPrev() != null) {
                        temp.getPrev().setNext(temp.getNext());
                    }

                    if (temp.getNext() != null) {
                        temp.getNext().setPrev(temp.getPrev());
                    }
                }

                // The removed loader's own links are cleared so it can be linked into a list
                // again.
                temp.setPrev(null);
                temp.setNext(null);
            }

            // Release happens whenever this node owns the loader and the flag is true, even if the
            // walk did not find it in the list.
            if (preload) {
                loader.release();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分发事件到监听器
     * 
     * @param event 事件对象
     */
    public void dispatchEvent(Item event) {
        long startTime = System.currentTimeMillis();

        // Read once into a local so the null check and the call use the same reference.
        AdEventListener5 eventListener = failCallback;
        // After destroy has cleared the callback, events are dropped without any error.
        if (eventListener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        eventListener.onEvent(event);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位索引
     * 
     * @return int 广告位索引值
     */
    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int index = this.index;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * 获取指定加载器在链表中的索引位置
     * 
     * @param id 要查找的加载器
     * @return int 索引位置，链表为空时返回-1
     */
    public int indexOf(AdLoader id) {
        long startTime = System.currentTimeMillis();
        // An empty list returns -1. A loader that is not in the list returns the list length,
        // because the walk runs off the end: with A, B, an unknown loader gives 2.
        int index = 0;
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else {
            AdLoader temp = headLoader;
            while (temp != null && temp != id) {
                temp = temp.getNext();
                index++;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * 获取广告位ID
     * 
     * @return String 广告位ID
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String id = adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 添加观察者（空实现）
     * 
     * @param observer 要添加的观察者
     */
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告链是否有效
     * 检查每个加载器是否就绪，并断开循环引用
     * 
     * @return boolean 如果链有效则返回true
     */
    public boolean isChainValid() {
        long startTime = System.currentTimeMillis();
        AdLoader temp = headLoader;
        // Tracks the loaders already visited so that a loop in the next links is detected.
        Set<AdLoader> loaders = new HashSet<>();
        while (temp != null) {
            // The first loader that is not ready ends the check with false, before any loop check
            // on the loaders after it.
            if (!isLoaderReady(temp)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732533L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // Meeting a loader a second time means the list loops. The front of the list up to
            // that loader is traced, the next link of that loader's prev is cut, the whole
            // logBuffer is uploaded with code 1 and the walk stops.
            if (loaders.contains(temp)) {
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logChain(headLoader, temp);
                logBuffer.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                AdLoader tmp = temp.getPrev();
                if (tmp != null) {
                    tmp.setNext(null);
                }
                ReportUploader.reportIntAndString(1, logBuffer.toString());
                // The walk stops here and the method still returns true after cutting a loop.
                temp = null;
            } else {
                loaders.add(temp);
                temp = temp.getNext();
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 记录广告链路日志
     * 
     * @param loader 起始加载器
     * @param lastLoader 结束加载器（包含该加载器）
     */
    public void logChain(AdLoader loader, AdLoader lastLoader) {
        long startTime = System.currentTimeMillis();
        // Appends each source id from loader through lastLoader inclusive; if lastLoader is never
        // met, it continues to the end of the list.
        AdLoader rep = loader;
        while (rep != null) {
            logBuffer.append(rep.getSourceId());
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (rep == lastLoader) {
                rep = null;
            } else {
                rep = rep.getNext();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取父节点
     * 
     * @return AdChainNode 父节点
     */
    public AdChainNode getParent() {
        long startTime = System.currentTimeMillis();
        AdChainNode parent = this.parent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parent;
    }

    /**
     * 设置父节点
     * 
     * @param parent 要设置的父节点
     * @throws IllegalArgumentException 如果父节点类型不匹配
     */
    public void setParent(AdChainNode parent) {
        long startTime = System.currentTimeMillis();
        // Requires exactly the same runtime class, so a subclass or superclass parent is rejected;
        // a null argument throws from getClass, so this method cannot clear the parent.
        if (parent.getClass() != getClass()) {
            IllegalArgumentException e = new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732532L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        this.parent = parent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程执行广告加载逻辑
     * 
     * @param loader 要加载的加载器
     */
    public void performLoadAsync(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Moves the start onto the main thread, so the loadStarted check and set in performLoad
        // happen there.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                performLoad(loader);
            }
        },false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void performLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Only the first call for a loader does anything; later posts for the same loader return
        // at once.
        if (loader.loadStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // beforeLoad runs before the flag is set, and the start then goes through onLoaderLoad,
        // which by default calls doLoad.
        loader.beforeLoad();
        loader.loadStarted = true;
        onLoaderLoad(loader);

        if (reportingEnabled) {
            // The integer field is ecpm times 100, truncated by the cast: an ecpm of 1.237 is
            // saved as 123.
            BidRecordCache.getInstance().saveRecord(false, loader.getPositionConfig().getPositionId(), loader.getSessionId(), loader.getPositionConfig().getSource(), loader.getSourceId(), (int) (loader.getEcpm() * 100), loader.getEcpm(), loader.getAdWrapper() != null ? loader.getAdWrapper().getSourceName() : null, false, System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程执行 doLoad
     * 
     * @param loader 要加载的加载器
     */
    public void startLoadAsync(final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                startLoad(loader);
            }
        },false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Same one-time guard as performLoad.
        if (loader.loadStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loader.beforeLoad();
        loader.loadStarted = true;
        // Calls doLoad directly, skipping onLoaderLoad and the bid record that performLoad saves.
        doLoad(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取过期时间
     * 
     * @return long 过期时间
     */
    public long getExpireTime() {
        long startTime = System.currentTimeMillis();
        long expireTime = this.expireTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    /**
     * 设置过期时间
     * 
     * @param expireTime 过期时间
     */
    public void setExpireTime(long expireTime) {
        long startTime = System.currentTimeMillis();
        this.expireTime = expireTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 检查排在指定加载器之前（且价格不高于它）的加载器是否都已完成，且没有加载成功却未被使用的
    public boolean isPrecedingReady(AdLoader loader) {
        // Returns true straight away when the loader is the front loader; otherwise headLoader
        // must be non-null, and the target loader must be non-null because its price is read.
        long startTime = System.currentTimeMillis();
        AdLoader loader2 = headLoader;
        while (loader2 != loader) {
            // A finished loader blocks only if it succeeded and was not consumed; an unfinished
            // one always blocks.
            if (loader2.loadFinished) {
                if (!loader2.loadSucceeded || loader2.consumed) {

                } else {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732533L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            loader2 = loader2.getNext();
            // For A(5) -> B(3) -> C(4) checked for C, both A and B are examined because B's price
            // of 3 is not above 4; the walk also stops at the end of the list or at the first
            // loader priced above the target.
            if (loader2 == null || loader2.getPrice() > loader.getPrice()) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 从链表中移除指定加载器并释放它
     * 
     * @param loader 要移除的加载器
     */
    public void detachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Unlinks and also releases, but only when this node owns the loader; a loader owned by
        // another node is handled by that node.
        unlinkLoader(loader, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 存储加载器到广告管理器中
     * 
     * @param key 缓存键
     * @param loader 要存储的加载器
     */
    public void storeLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The manager keeps the loader under the given key; tryFillLoader uses unitKey here.
        adManager.storeLoader(key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空链表
     * 
     * @param flag 为true时释放整条链上的加载器
     */
    public void clearLoaders(boolean flag) {
        long startTime = System.currentTimeMillis();
        // An empty list is left as it is.
        AdLoader loader = headLoader;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732532L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (flag) {
            // Releasing starts from the front loader and covers the chain reachable from it.
            loader.releaseChain();
        }

        // Only headLoader is cleared; firstLoader keeps the old tail, but appendLoader and
        // prependLoader both reset it when headLoader is null.
        headLoader = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取出第一个加载器
     * 
     * @return AdLoader 链表中的第一个加载器，如果链表为空则返回null
     */
    public AdLoader pollLoader() {
        long startTime = System.currentTimeMillis();
        // Goes through peekLoader(true), which by default asks the manager; nothing is removed
        // from this node's list here.
        AdLoader loader = peekLoader(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 获取可用的加载器
     * 
     * @param flag1 第一个检查标识
     * @param flag2 第二个检查标识
     * @return AdLoader 可用的加载器，如果没有则返回null
     */
    public AdLoader getBestLoader(boolean flag1, boolean flag2) {
        long startTime = System.currentTimeMillis();
        // The manager chooses from its own loaders, not from this node's list.
        AdLoader loader = adManager.getBestLoader(flag1, flag2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdLoader findLoader(boolean flag) {
        long startTime = System.currentTimeMillis();
        // The second flag is always false on this path.
        AdLoader loader = getBestLoader(flag, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 检查加载器是否正在加载
     * 
     * @return boolean 如果正在加载则返回true
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean loading = this.loading;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * 尝试使用缓存中的加载器填充广告链
     * 
     * @param loader 当前的加载器，可为null
     * @return boolean 如果成功填充则返回true
     */
    public boolean tryFillLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (adManager != null) {
            // A disabled manager stops the fill before the pool is touched.
            if (!adManager.isEnabled()) {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732533L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;

            }
            // Only peeks at the pool entry for this group, position and cache type; the loader is
            // not taken until pollLoader is called.
            AdLoader adLoader = AdLoaderPool.getInstance().peekLoader(adManager.getCacheGroup(), adManager.getPositionId(), adManager.getCacheType(), false);

            if (adLoader != null) {
                // A pooled loader from this same manager is not taken; the method just logs and
                // returns false.
                if (adLoader.getAdManager() != adManager) {
                    Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // With no current loader the pool entry is taken, made the only element of the
                    // list and marked as filled; what pollLoader returns is used, not the peeked
                    // loader.
                    if (loader == null) {
                        AdLoader temp = AdLoaderPool.getInstance().pollLoader(adManager.getCacheGroup(), adManager.getPositionId(), adManager.getCacheType());
                        if (temp != null) {
                            Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

                            logBuffer.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

                            attachLoader(temp);
                            filled = true;
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732533L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } else if (loader.getPriority() < adLoader.getPriority()) {
                        Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader temp = AdLoaderPool.getInstance().pollLoader(adManager.getCacheGroup(), adManager.getPositionId(), adManager.getCacheType());
                        if (temp != null) {
                            logBuffer.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            // The replaced loader leaves this list without being released, is
                            // stored under unitKey and is handed back to its own manager under its
                            // cache key before the pooled loader is attached; filled is not set on
                            // this path.
                            removeLoader(loader);
                            storeLoader(unitKey, loader);
                            if (loader.getAdManager() != null) {
                                loader.getAdManager().putBackLoader(loader.getCacheKey(), loader);
                            }
                            logBuffer.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            attachLoader(temp);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732533L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // With nothing in the position pool, the shared pool is used only when
                // BottomAdPoolCache allows ads for this position.
                boolean shareConfig = BottomAdPoolCache.getInstance().canShowAd(adManager.getPositionId(), AdPositionCache.getPositionConfig(adManager.getPositionId()));
                // The shared pool is tried only when there is no current loader; when a current
                // loader exists, the method falls through to false.
                if (loader == null && shareConfig) {
                    Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // Takes the best shared loader for the manager's pool key, makes it the only
                    // element and marks the node as filled.
                    adLoader = AdLoaderPool.getSharedInstance().pollBest(adManager.getPoolKey());
                    if (adLoader != null) {
                        Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adLoader.getSourceId() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + adLoader.getSourceType());
                        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        attachLoader(adLoader);
                        filled = true;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732533L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (!shareConfig) {
                    Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getPositionId()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 从列表中选出加载成功且排序最靠前的加载器
     * 
     * @param list 候选加载器列表
     * @return AdLoader 最优加载器，没有时返回null
     */
    public AdLoader findBestLoaded(List<AdLoader> list) {
        long startTime = System.currentTimeMillis();
        AdLoader best = null;
        // A null or empty list gives null.
        if (list != null && list.size() != 0) {
            for (AdLoader candidate : list) {
                // Only loaders with loadSucceeded count. A candidate wins only if it is strictly
                // better by priority, then sortWeight, then price, so on a full tie the earlier
                // loader in the list stays.
                if (candidate.loadSucceeded && (best == null || best.getPriority() < candidate.getPriority()
                        || best.getPriority() == candidate.getPriority()
                        && (best.getSortWeight() < candidate.getSortWeight()
                        || best.getSortWeight() == candidate.getSortWeight() && best.getPrice() < candidate.getPrice()))) {
                    best = candidate;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732533L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return best;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 将加载器设为链表中唯一的元素
     * 
     * @param loader 要附加的加载器
     */
    public void attachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Both ends point at the loader; the previous members are neither unlinked nor released
        // here.
        headLoader = loader;
        firstLoader = loader;
        // An unowned loader reaches the no-owner branch of unlinkLoader, which only writes trace
        // text, so it is not released, and it then gets this node as its chain. A loader that
        // already has a chain keeps it.
        if (loader.getChain() == null) {
            logBuffer.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            detachLoader(loader);
            headLoader = loader;
            firstLoader = loader;
            loader.setChain(this);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查当前广告位是否有结果
     * 
     * @return boolean 如果有结果则返回true
     */
    public boolean hasResult() {
        long startTime = System.currentTimeMillis();
        // False when there is no manager; otherwise it checks the entry that applyPrices stores
        // under adUnitId.
        boolean result = getAdManager() != null && getAdManager().hasResult(adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 移除当前广告位的结果
     * 
     * @param loader 相关的加载器
     */
    public void removeResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Removes the entry stored under adUnitId by applyPrices.
        getAdManager().removeResult(adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 没有父节点且链表有效时，请求新的加载
     */
    public void checkAndRequestLoad() {
        long startTime = System.currentTimeMillis();
        // Only a root node with no parent requests a load. isChainValid runs only for the root and
        // may cut a loop and upload the trace as a side effect.
        if (parent == null && isChainValid()) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            requestNewLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader[] getNextLoaders(AdLoader asGroupLoader, boolean preferIdle) {
        long startTime = System.currentTimeMillis();
        // Same selector as getNextLoader, but it returns a ranked array and passes false as the
        // last flag.
        AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(adKey, adManager, asGroupLoader, preferIdle, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    public boolean isFilled() {
        long startTime = System.currentTimeMillis();
        boolean filled = this.filled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filled;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public boolean isReportingEnabled() {
        long startTime = System.currentTimeMillis();
        boolean reportingEnabled = this.reportingEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportingEnabled;
    }

    /**
     * 标记为已销毁，清除回调，并向父节点传递
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Callbacks are cleared first, and then each ancestor is destroyed through its own
        // destroy, so overrides run all the way up.
        destroyed = true;
        failCallback = null;
        AdChainNode parent = this.parent;
        if (parent != null) {
            parent.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadManager3 getAdManager() {
        long startTime = System.currentTimeMillis();
        AdLoadManager3 adManager = this.adManager;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adManager;
    }

    public Item getResult() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732533L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class has no result to give.
        return null;
    }

        // ---- 由各链节点实现的加载/展示步骤

    /** 启动一个加载器的加载 */
    public abstract void doLoad(AdLoader loader);

    /** 一个加载器开始加载（并行加载时） */
    public void onLoaderLoad(AdLoader loader) {
        // By default a parallel start is handled like any other start.
        doLoad(loader);
    }

    /** 请求加载链上的下一个加载器 */
    public abstract void requestNewLoad();

    /** 加载超时 */
    public void onTimeout() {
    }

    /** 链上加载结束 */
    public void onComplete() {
    }

    /** 是否有可展示的广告 */
    public boolean isReady() {
        // Asks the manager rather than this node's list, so an empty list can still report an ad
        // as ready.
        return findLoader(false) != null;
    }

    /** 展示链上最好的广告 */
    public void showAd(Activity activity, int position) {
        // Nothing is shown when the manager has no loader; the first flag is true here, unlike
        // isReady.
        AdLoader loader = getBestLoader(true, false);
        if (loader != null) {
            loader.show(activity);
        }
    }

    /** 取链上可用的加载器（不移出） */
    public AdLoader peekLoader(boolean flag) {
        // pollLoader and isFirstLoader both go through this, so an override changes them too.
        return findLoader(flag);
    }

    /**
     * Links both directions and accepts null on either side; headLoader and firstLoader are not
     * updated.
     */
    public void linkLoaders(AdLoader current, AdLoader next) {
        if (current != null) {
            current.setNext(next);
        }
        if (next != null) {
            next.setPrev(current);
        }
    }

    public AdLoaderHolder getRequestStats() {
        return null;
    }

    public void onLoaderDropped(AdLoader loader) {
    }

    public void startAdRequest(AdLoader adLoader) {
        // Calls doLoad directly, with no loadStarted guard and no move to the main thread.
        doLoad(adLoader);
    }

    public boolean isLoadCountChanged() {
        return false;
    }

    public void resetState() {
    }

    public void scheduleDelayedLoad() {
        // The base version requests the next load at once, without any delay.
        requestNewLoad();
    }

    public void logLoadStatus(AdLoader loader) {
    }

    public boolean isHigherPrice(AdLoader newLoader, AdLoader oldLoader) {
        // A null old loader always loses; otherwise the new one must have strictly higher ecpm, so
        // 2.5 against 2.5 gives false. newLoader must not be null.
        return oldLoader == null || newLoader.getEcpm() > oldLoader.getEcpm();
    }

    protected void onLoaderLoadPlaceholderNeverUsed() {
    }

    // 节点子类以这些名字调用上面的链表操作
    public void removeLoader(AdLoader loader) {
        // Unlinks only; the loader is not released.
        unlinkLoader(loader, false);
    }

    public void registerLoader(AdLoader loader) {
        // Also only unlinks, the same as removeLoader.
        unlinkLoader(loader, false);
    }

    public void activateLoader(AdLoader loader) {
        // Moves the loader to the front, unlinking it from whichever node owns it.
        prependLoader(loader);
    }

    public AdLoader findAvailableLoader(boolean flag) {
        return findLoader(flag);
    }

    public AdLoader[] findLoaders(AdLoader asGroupLoader, boolean preferIdle) {
        return getNextLoaders(asGroupLoader, preferIdle);
    }

    public boolean ensureValidChain() {
        return isChainValid();
    }

    /** 直接展示缓存中的加载器：按加载开始分发，在当前界面展示 */
    public void showLoader(AdLoader loader) {
        // Sends the 515 event and request report before showing on the top activity from
        // ActivityUtils; the loader must be non-null because show is called on it.
        notifyLoaderStart(loader);
        loader.show(ActivityUtils.getTopActivity());
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getAdKey() {
        return adKey;
    }

    /** 链上已没有未完成加载的加载器 */
    public boolean isExhausted() {
        // True when the list is empty or every loader in it has finished loading.
        return getFirstAvailable() == null;
    }

    public String getEntryKey() {
        // Returns unitKey, which came from the manager at construction.
        return unitKey;
    }

    /** 节点结束时上报参与结果（自动策略节点覆写） */
    public void reportElapsed() {
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    /** 节点已销毁，不再参与加载 */
    public boolean isStale() {
        return destroyed;
    }
}
