/*
 * Adds a fixed experience amount to a reported total, then saves the new total with a level.
 */
package com.syvetor.drama.datacenter

internal class AddUserExpCallback(
    private val addExp: Long,
    private val center: DataCenter,
) : (Long, Int) -> Unit {
    override fun invoke(total: Long, level: Int) {
        val id = total + this.addExp
        // The level rises by one when the new total reaches the range's second value; a null range
        // keeps it, e.g. level 3, end 100, 95 plus 10 gives level 4.
        center.getExpRangeForLevel(level) { range ->
            center.saveExpAndLevel(
                id,
                if (range != null && id >= range.second) level + 1 else level
            )
        }
    }
}
