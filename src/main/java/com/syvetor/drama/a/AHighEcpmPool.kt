/*
 * Holds a single shared pool of four AHighEcpmDramaA wrappers that all report to one dispatch
 * lambda. When any of them loads, that lambda passes it to every callback registered at that
 * moment. loadAll starts loading on each wrapper. collectValidCaches asks the component manager
 * for caches by each wrapper's placement id and merges the results into one ordered set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.StringDecoder

class AHighEcpmPool private constructor() {
    private val ads: MutableList<AHighEcpmDramaA> = mutableListOf()
    /**
     * Plain list: adding the same lambda twice makes it run twice. remove drops only the first
     * equal entry, so callers must pass the same lambda instance they added.
     */
    private val callbacks: MutableList<(AHighEcpmDramaA) -> Unit> = mutableListOf()
    // 将任一广告的加载完成事件分发给所有已注册的回调
    private val onAdLoadedCallback: (AHighEcpmDramaA) -> Unit = {
        callbacks.forEach { callback ->
            callback.invoke(it)
        }
    }

    init {
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
    }

    fun loadAll() {
        ads.forEach {
            it.loadAd()
        }
    }

    fun removeCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.add(callback)
    }

    fun collectValidCaches(): Set<ValidCache> {
        // A sorted set orders entries by ValidCache's own comparison, and caches that compare
        // equal across placements are kept only once.
        val resultSet = sortedSetOf<ValidCache>()
        ads.forEach {
            val validCaches =
                ComponentManager.getInstance().syh.getValidCaches(it.placementId, 6)
            if (validCaches.isNotEmpty()) {
                resultSet.addAll(validCaches)
            }
        }
        return resultSet
    }

    companion object {
        /**
         * Created on first access, which is also when the four wrappers and their controllers are
         * built.
         */
        val instance: AHighEcpmPool by lazy {
            AHighEcpmPool()
        }
    }
}
