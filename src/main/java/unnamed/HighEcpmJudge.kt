package unnamed

import com.syvetor.drama.datacenter.DataCenter

/**
 * Whether an ad's eCPM counts as high: the config's judge list gives the threshold eCPM by the count of ad videos
 * the user has watched (startVideoTimes..endVideoTimes); with a compare rule, the eCPM must also reach rate times the
 * average of the preTimes eCPMs judged before it.
 */
object HighEcpmJudge {

    private val judged = ArrayDeque<Double>()

    @JvmStatic
    fun judge(judgeList: List<VideoStats>?, comparePre: HighEcpmComparePre?, ecpm: String?): Boolean {
        val value = ecpm?.toDoubleOrNull() ?: return false
        val videoTimes = DataCenter.getInstance().readBalanceCache()?.adTimes ?: 0
        val threshold = judgeList?.firstOrNull { videoTimes >= it.startVideoTimes && videoTimes <= it.endVideoTimes }
            ?.ecpm?.toDoubleOrNull() ?: return false
        var high = value >= threshold
        if (high && comparePre != null && comparePre.preTimes > 0 && judged.size >= comparePre.preTimes) {
            high = value >= judged.takeLast(comparePre.preTimes).average() * comparePre.rate
        }
        judged.addLast(value)
        while (judged.size > 50) judged.removeFirst()
        return high
    }
}
