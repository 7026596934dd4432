/*
 * Pauses the radar red-packet center only when the ad type is non-null and DataCenter's
 * hasSubstring accepts it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

object PauseScanRedPacketsAction : (String?) -> Unit {

	override fun invoke(adType: String?) {
		val resolvedAdType = adType ?: return

		val provider = DataCenter.getInstance()

		if (provider.hasSubstring(resolvedAdType)) {
			RadarRedPacketsCenter.getInstance().pause()
		}
	}
}
