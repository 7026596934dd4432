/*
 * Decides whether a cached ad for one slot can be shown, and shows it. It does this by swapping
 * between the loaders the task holds and loaders kept by the cache and the ad manager. isReady and
 * showAd both start from the loader returned by pollLoader. When that loader is unusable they move
 * to another one and call themselves again. When a better loader takes over, a loader that is not
 * closed is put back into storage under unitKey, and the manager is told through
 * dispatchToManager. Each public method also measures its own running time and prints it only when
 * it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CachedAdShowTask extends AbstractAdLoadTask {
    public CachedAdShowTask(ViewConfig config) {
        super(config);
        // slotName is built once here from decoded text, adKey, the config description and index,
        // and then prefixes every log line this task writes.
        slotName = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adKey + StringDecoder.decode(new byte[]{},
                new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reports ready when the polled loader passes the check below, or when an alternative loader
     * found in its place passes it on a recursive call.
     */
    @Override
    public boolean isReady() {
        // The start time feeds the elapsed-time check that runs just before each return.
        long start = System.currentTimeMillis();
        // A null loader means nothing is attached, and the method falls through to return false.
        AdLoader loader = pollLoader();
        if (loader != null) {
            // Because && binds tighter than ||, the test is (open, unconsumed and not failed) OR
            // (not used recently and not expired). For example, a closed loader that was not used
            // recently and has not expired still counts as ready.
            if (!loader.isClosed() && !loader.isConsumed() && !loader.isFailed() || !loader.isUsedRecently() && !CachedAdLoader.isLoaderExpired(loader)) {
                long end = System.currentTimeMillis();
                long diff = end - start;
                // The elapsed milliseconds are printed only when they exceed this fixed constant;
                // otherwise nothing is output.
                if (diff > 1706065732547L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // 重新从 loader 列表中获取可用的 loader
            AdLoader available = findAvailableLoader(loader.isFailed());
            if (available != null) {
                Logger3.infoWithFile(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + available.getPlatformName(), enabled);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                //继续使用下一个广告方法
                detachLoader(loader);
                activateLoader(available);
                boolean isAvailable = isReady();
                long end = System.currentTimeMillis();
                long diff = end - start;
                if (diff > 1706065732547L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return isAvailable;
            }
            long end = System.currentTimeMillis();
            long diff = end - start;
            if (diff > 1706065732547L) {
                System.out.println(diff
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // No alternative was found, so the slot is not ready, even though a loader existed.
            return false;
        }

        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1706065732547L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows an ad into the activity. It may switch loaders and restart itself, store the displaced
     * loader, or report failure through dispatchEvent or failCallback.
     */
    @Override
    public void showAd(Activity activity, int containerWidth) {
        long start = System.currentTimeMillis();
        AdLoader currentLoader;
        AdLoader selectedLoader;
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        // With no polled loader, AdLoaderSelector is asked for its best candidates for adKey. Only
        // the first result is used, and filled is set true when one is found.
        currentLoader = pollLoader();
        if (currentLoader == null) {
            //如果当前loader为空，则尝试获取最佳加载器
            AdLoader[] best = AdLoaderSelector.selectBestLoaders(adKey, adManager,
                    null, true, false);
            if (best.length > 0) {
                currentLoader = best[0];
            }
            if (currentLoader != null) {
                filled = true;
                activateLoader(currentLoader);
            } else {
                Logger3.info(logTag,
                        slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        // The head of loaders is only read here, not removed; it becomes the fallback candidate
        // when the current loader is unusable, and the comparison target when cacheEnabled is
        // false.
        selectedLoader = loaders.size() > 0 ? loaders.get(0) : null;

        if (currentLoader != null) {
            // Setting the owner ties the loader to this task before any switching or showing
            // happens.
            currentLoader.setOwner(this);
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            boolean usedRecently = currentLoader.isUsedRecently();
            boolean expired = CachedAdLoader.isLoaderExpired(currentLoader);
            // 当前广告不可直接展示时，尝试切换到其他广告
            if (usedRecently || expired) {
                // When the loader is both used recently and expired, the used-recently message
                // wins, because usedRecently is tested first.
                String message = usedRecently ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                        new byte[]{});
                Logger3.infoWithFile(logTag,
                        slotName + message + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentLoader.getPlatformName(), enabled);
                if (selectedLoader != null) {
                    Logger3.infoWithFile(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + selectedLoader.getPlatformName(), enabled);
                } else {
                    //本次请求中获取下一个广告，排除自己
                    detachLoader(currentLoader);
                    selectedLoader = findLoader(currentLoader.isFailed());
                    // findLoader can return the loader that was just detached; that case is
                    // treated as no alternative, so the method does not switch to the same ad.
                    if (selectedLoader == currentLoader) {
                        selectedLoader = null;
                    }
                    if (selectedLoader != null) {
                        Logger3.infoWithFile(logTag,
                                slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + selectedLoader.getPlatformName(), enabled);
                    }
                }
                if (selectedLoader != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The old loader is unlinked with false, then the replacement is activated.
                    // The recursive showAd then polls the replacement and goes through all the
                    // checks again.
                    unlinkLoader(currentLoader, false);
                    activateLoader(selectedLoader);
                    //重新执行展示逻辑
                    showAd(activity, containerWidth);
                } else {
                    Logger3.infoWithFile(logTag,
                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    // With no alternative, the error text and a 503 event carry the same reason
                    // message chosen above.
                    currentLoader.setError(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + message);
                    dispatchEvent(new Item(503, message));
                }
                long end = System.currentTimeMillis();
                long diff = end - start;
                if (diff > 1706065732547L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Logger3.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + currentLoader.getPlatformName());
            AdLoader bestLoader;

            // isAggregation records whether LoaderCacheManager holds a config for this loader, and
            // it is passed to whichever lookup runs next.
            boolean isAggregation = LoaderCacheManager.hasConfig(currentLoader);
            if (!cacheEnabled) {
                // When compareLoaders returns a negative value, the queued head loader replaces
                // the current one: it is removed from the list, activated, and taken as
                // currentLoader.
                if (compareLoaders(currentLoader, selectedLoader) < 0) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(selectedLoader);
                    activateLoader(selectedLoader);
                    currentLoader = selectedLoader;
                }

                // A non-null result from getNextLoader means a better loader exists. The current
                // one is unlinked, activated loaders switch, and the current loader, if still
                // open, goes back to storage under unitKey.
                bestLoader = getNextLoader(currentLoader, isAggregation);
                if (bestLoader != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(currentLoader, currentLoader.isClosed());
                    activateLoader(bestLoader);

                    if (!currentLoader.isClosed()) {
                        storeLoader(unitKey, currentLoader);
                        getAdManager().dispatchToManager(unitKey);
                    }
                    Logger3.debugChunked(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bestLoader.getLoaderTag()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentLoader.getLoaderTag()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No better loader was found, and the current cache is fresh. The slot is
                    // marked unfilled, a launch event is reported, the loader is stored if open
                    // and released if closed, and failCallback receives -500 instead of anything
                    // being shown.
                    if (LoaderCacheManager.isCacheFresh(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(logTag,
                                slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        filled = false;

                        ReportUploader.reportLaunchEvent(currentLoader.getReportData(), 1);
                        if (!currentLoader.isClosed()) {
                            storeLoader(unitKey, currentLoader);
                            getAdManager().dispatchToManager(unitKey);
                        } else {
                            Logger3.debugChunked(logTag,
                                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.release();
                        }
                        if (failCallback != null) {
                            failCallback.onClosed(new Item(-500,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        long diff = end - start;
                        if (diff > 1706065732547L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    Logger3.debugChunked(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // A cache that is not fresh and has no better rival is simply shown as it is.
                    bestLoader = currentLoader;
                }
            } else {
                // findLoaders returns a pair: index 0 is the loader to show, and index 1 is an
                // associated loader that is used only for status reporting below.
                AdLoader[] result = findLoaders(currentLoader, isAggregation);
                bestLoader = result[0];
                AdLoader associatedLoader = result[1];
                if (bestLoader != null) {
                    // A closed current loader is released before it is removed. An open one is
                    // stored again a few lines later instead.
                    if (currentLoader.isClosed()) {
                        currentLoader.release();
                    }
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(currentLoader);
                    activateLoader(bestLoader);

                    if (!currentLoader.isClosed()) {
                        storeLoader(unitKey, currentLoader);
                        getAdManager().dispatchToManager(unitKey);
                    }
                    // In this branch a launch event is reported for a fresh cache even though
                    // another loader wins.
                    if (LoaderCacheManager.isCacheFresh(currentLoader)) {
                        ReportUploader.reportLaunchEvent(currentLoader.getReportData(), 1);
                    }
                    Logger3.debugChunked(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bestLoader.getLoaderTag()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentLoader.getLoaderTag()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (LoaderCacheManager.isCacheFresh(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(logTag,
                                slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        filled = false;

                        ReportUploader.reportLaunchEvent(currentLoader.getReportData(), 1);
                        if (!currentLoader.isClosed()) {
                            storeLoader(unitKey, currentLoader);
                            getAdManager().dispatchToManager(unitKey);
                        } else {
                            Logger3.debugChunked(logTag,
                                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.release();
                        }
                        if (failCallback != null) {
                            failCallback.onClosed(new Item(-500,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        long diff = end - start;
                        if (diff > 1706065732547L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    Logger3.debugChunked(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    bestLoader = currentLoader;
                }

                // Status reporting with the associated loader happens only on this cache-enabled
                // path, and only when adManager exists and the chosen loader is not below its eCPM
                // limit.
                if (adManager != null && !adManager.isBelowEcpmLimit(null, bestLoader)) {
                    AdLoadHelper.reportStatus(bestLoader, currentLoader, associatedLoader);
                }
            }

            // Under the same eCPM condition, the chosen loader is cloned with this task's keys and
            // callback and then shown. Otherwise, including when adManager is null, the cached
            // loader is shown directly through showLoader.
            if (adManager != null && !adManager.isBelowEcpmLimit(null, bestLoader)) {
                // 克隆广告对象后再展示
                currentLoader = bestLoader.cloneWith(platformName, getAdManager(), adKey, adUnitId, failCallback);
                currentLoader.setOwner(this);
                currentLoader.show(activity, containerWidth);
            } else {
                //直接显示广告缓存
                showLoader(bestLoader);
            }
        } else {
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
            filled = false;
            int errorCode;
            String errorMessage;
            // The error code separates two cases by the manager's isAvailable answer: 509 when the
            // unit is available but no loader could be found, 500 otherwise.
            if (getAdManager().isAvailable(adUnitId)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            dispatchEvent(new Item(errorCode, errorMessage));
        }
        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1706065732547L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves primaryLoader into this task. secondaryLoader, when present, is first unlinked from
     * whatever chain holds it and stored if open. Then an open primaryLoader is removed from the
     * list, stored and activated. A closed primary is left untouched.
     */
    @Override
    public void linkLoaders(AdLoader primaryLoader, AdLoader secondaryLoader) {
        long start = System.currentTimeMillis();
        if (secondaryLoader != null) {
            if (secondaryLoader.getChain() != null) {
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The secondary loader is unlinked through its own chain, which may be a different
                // task from this one, and its closed state decides how that unlink treats it.
                secondaryLoader.getChain().unlinkLoader(secondaryLoader, secondaryLoader.isClosed());
            }

            if (!secondaryLoader.isClosed()) {
                storeLoader(unitKey, secondaryLoader);
            }
        }
        // primaryLoader has no null check, unlike secondaryLoader, so callers must supply one.
        if (!primaryLoader.isClosed()) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(primaryLoader);
            storeLoader(unitKey, primaryLoader);
            activateLoader(primaryLoader);
        }
        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1706065732547L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
