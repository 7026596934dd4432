/*
 * Holds two strings decoded by StringDecoder.decode as the class initializes, exposed as static
 * fields.
 */
package unnamed

class StringHolder {
    companion object {
        @JvmField
        val key1: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val key2: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
