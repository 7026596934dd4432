package unnamed

/** The home tab as its presenter feeds it: categories, balance, watch history, bind info, level and user mode. */
interface DramaHomeView : BalanceCallback {

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaType>)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)

    fun userBindInfoCallback(userIconUrl: String?)

    fun userLevelCallback(userLevel: Int)

    fun userModeCallback(userMode: String?)
}
