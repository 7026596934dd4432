/*
 * Splits a list into consecutive pages of a fixed size.
 */
package unnamed

/**
 *@desc 列表工具类
 *
 *
 */
class ListUtils {
    companion object {
        /**
         * 分部截取
         */
        fun <T> chunked(list: List<T>, pageSize: Int): List<List<T>> {
            val listSize = list.size
            // Ceiling division: 5 items with pageSize 2 give 3 pages, [0,2), [2,4) and [4,5). An
            // empty list gives no pages, and pageSize 0 throws ArithmeticException.
            val totalPage = (listSize + pageSize - 1) / pageSize

            val pageList: MutableList<List<T>> = ArrayList(totalPage)

            for (i in 0 until totalPage) {
                val fromIndex = i * pageSize
                val toIndex = if ((i + 1) * pageSize >= listSize) listSize else (i + 1) * pageSize

                // Each subList is a view backed by the input list.
                val newList = list.subList(fromIndex, toIndex)
                pageList.add(newList)
            }
            return pageList
        }
    }
}
