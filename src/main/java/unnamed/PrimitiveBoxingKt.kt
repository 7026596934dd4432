/*
 * Wraps each primitive type in a box built with the java.lang constructor, one function per type.
 * Because the constructor is called instead of valueOf, every call creates a new object, even for
 * equal values. @PublishedApi lets public inline functions call these internal functions.
 */
package unnamed

/*
 * 基本类型装箱函数。
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun boxInt(value: Int): java.lang.Integer = java.lang.Integer(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxLong(value: Long): java.lang.Long = java.lang.Long(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxShort(value: Short): java.lang.Short = java.lang.Short(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxByte(value: Byte): java.lang.Byte = java.lang.Byte(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxFloat(value: Float): java.lang.Float = java.lang.Float(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxDouble(value: Double): java.lang.Double = java.lang.Double(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxBoolean(value: Boolean): java.lang.Boolean = java.lang.Boolean(value)

@PublishedApi
@SinceKotlin("1.3")
internal fun boxChar(value: Char): java.lang.Character = java.lang.Character(value)
