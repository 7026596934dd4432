/*
 * Singleton of four strings decoded by StringDecoder.decode when the object initializes. @JvmField
 * lets Java read them as static fields.
 */
package unnamed

object StringTable {
    @JvmField
    val first: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val second: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val third: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val fourth: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
