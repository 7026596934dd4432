/*
 * Builds a DataCenter, starts awaitStatus on it with an empty callback, and returns it.
 */
package com.syvetor.drama.datacenter

internal object DataCenterFactory : () -> DataCenter {
    override fun invoke(): DataCenter {
        val instance = DataCenter()
        DataCenter.awaitStatus(instance, Long.MIN_VALUE) {
        }
        return instance
    }
}
