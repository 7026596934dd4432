/*
 * Parses the part at a given index of a delimited string, with 1.0 as the fallback.
 */
package unnamed

object NumberParser {
    fun parseDoubleAt(value: String?, index: Int): Double {
        if (value == null || value.isEmpty() || index < 0) return 1.0
        try {
            val parts = value.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val result = if (parts.size == 1 && index == 0) {
                value.toDouble()
            } else {
                // An index past the last part throws, and the catch returns 1.0, as it does for an
                // unparsable part.
                parts[index].toDouble()
            }
            return if (result > 0) result else result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1.0
    }
}
