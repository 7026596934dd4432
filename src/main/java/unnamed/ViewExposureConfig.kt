/*
 * Optional area ratio and diagnosis flag, defaulting to null and false.
 */
package unnamed

data class ViewExposureConfig @JvmOverloads constructor(val areaRatio:Float? = null,val visualDiagnosis:Boolean?=false )
