/*
 * Shortens strings longer than maxLength to maxLength minus three characters plus a decoded
 * suffix.
 */
package unnamed

object StringTruncator {
    /**
     * 截断字符串，如果长度大于指定值则截短并添加后缀
     */
    fun truncate(str: String, maxLength: Int): String {
        return if (str.length > maxLength) {
            str.substring(0, maxLength - 3) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            str
        }
    }
}
