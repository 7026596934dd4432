/*
 * Turns a list of DramaItem into a list of DramaType for the callback. The work runs on
 * TaskExecutor2's executor: it reads the center's current info, takes only its first
 * dramaTypeConfig, and builds one DramaType whose items come from DataCenter.queryItems using that
 * config's exclusions and special index configs plus the cache time. The result holds at most one
 * entry and is empty when there is no current info or no configs; it is posted back through
 * DelayedRunner.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.StringDecoder
import unnamed.TaskExecutor2
import unnamed.UnitValue

class DataCenterRequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: Callback3<List<DramaType>, UnitValue>,
) : Callback3<List<DramaItem>, UnitValue> {
    /**
     * Returns at once; the callback runs later, after the executor task and then the posted
     * runnable have run.
     */
    override fun invoke(list: List<DramaItem>): UnitValue {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Elapsed-time message, built but not used
        val elapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)
        val executor = TaskExecutor2.getInstance()
        // Values are copied into locals so the lambdas below capture them directly instead of
        // reading the instance fields.
        val center = center
        val cacheTimeValue = cacheTime
        val startTime = startElapsedRealtime
        val resultCallback = callback
        executor.execute {
            // Created before the checks so the callback always gets a list, possibly empty, never
            // null.
            val iList = ArrayList<DramaType>()
            val currentInfo = DataCenter.getCurrentInfo(center)
            if (currentInfo != null) {
                val dramaTypeConfigs = currentInfo.dramaTypeConfigs
                if (dramaTypeConfigs != null && !dramaTypeConfigs.isEmpty()) {
                    // Only index 0 is used; any further configs are ignored.
                    val dramaTypeConfig = currentInfo.dramaTypeConfigs[0]
                    val dramaType = DramaType()
                    dramaType.type = dramaTypeConfig.type
                    dramaType.name = dramaTypeConfig.typeName
                    // The incoming list is filtered and arranged by the config's settings; the
                    // returned items become this type's dramaItems.
                    val dramaItems = DataCenter.queryItems(
                        center,
                        cacheTimeValue,
                        dramaTypeConfig.excludeIds,
                        dramaTypeConfig.type,
                        dramaTypeConfig.typeName,
                        dramaTypeConfig.specialIdxConfigs,
                        list
                    )
                    dramaType.dramaItems = dramaItems
                    iList.add(dramaType)
                }
            }
            // Delivery is handed to DelayedRunner rather than invoked on the executor thread.
            DelayedRunner.post {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Elapsed-time message, built but not used
                val totalElapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (SystemClock.elapsedRealtime() - startTime)
                resultCallback.invoke(iList)
            }
        }
        return Unit
    }
}
