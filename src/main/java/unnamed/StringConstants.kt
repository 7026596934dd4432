/*
 * Holds three string constants that StringDecoder decodes once, when the companion is first
 * initialised, and exposes them as static Java fields.
 */
package unnamed

/**
 * 通过StringDecoder解码得到的字符串常量
 */
class StringConstants {
    companion object {
        @JvmField
        val firstString = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondString = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val thirdString = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
