package unnamed

/** A home category page as its presenter feeds it: the dramas of every category. */
interface DramaHomeDetailView {

    fun allDramaListByHeatTypeCallback(dramaList: List<DramaType>)
}
