package unnamed

/** The membership purchase page as its presenter drives it: goods, the drama carousel and the order's outcome. */
interface DramaInnerBuyView {
    fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>)

    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)

    fun orderWithCommodityCallback(success: Boolean, errorMsg: String?)
}
