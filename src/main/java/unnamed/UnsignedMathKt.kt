/*
 * Performs unsigned Int and Long arithmetic and conversions with signed JVM operations.
 * Comparisons flip the sign bit so that signed order matches unsigned order. Double conversions
 * saturate at the type's bounds and map NaN to zero.
 */
package unnamed

/**
 * For values above Int.MAX_VALUE the excess is added separately. For example, 3e9 becomes
 * 2147483647u + 852516353u = 3000000000u.
 */
@PublishedApi
internal fun doubleToUnsignedInt(value: Double): UInt =
    if (value.isNaN() || value <= uintToDouble(UInt.MIN_VALUE)) UInt.MIN_VALUE
    else if (value >= uintToDouble(UInt.MAX_VALUE)) UInt.MAX_VALUE
    else if (value <= Int.MAX_VALUE) value.toInt().toUInt()
    else (Int.MAX_VALUE.toUInt() + (value - Int.MAX_VALUE).toUInt())

/**
 * Takes the low 31 bits plus the top bit as 2^30·2. For example, 0x80000001u gives 1 +
 * 2147483648.0.
 */
@PublishedApi
internal fun uintToDouble(value: UInt): Double =
    (value and 0x7fff_ffffu).toDouble() + ((value shr 31) shl 30).toDouble() * 2

/**
 * The xor maps 0u to Int.MIN_VALUE and UInt.MAX_VALUE to Int.MAX_VALUE.
 */
@PublishedApi
internal fun uintCompare(v1: UInt, v2: UInt): Int =
    (v1.toInt() xor Int.MIN_VALUE).compareTo(v2.toInt() xor Int.MIN_VALUE)

@PublishedApi
internal fun ulongCompare(v1: ULong, v2: ULong): Int =
    (v1.toLong() xor Long.MIN_VALUE).compareTo(v2.toLong() xor Long.MIN_VALUE)

/**
 * Both operands widen to non-negative Longs, so the division is exact. A zero divisor throws
 * ArithmeticException.
 */
@PublishedApi
internal fun uintDivide(v1: UInt, v2: UInt): UInt =
    (v1.toLong() / v2.toLong()).toUInt()

@PublishedApi
internal fun uintRemainder(v1: UInt, v2: UInt): UInt =
    (v1.toLong() % v2.toLong()).toUInt()

/**
 * Converts the high 53 bits and the low 11 bits separately, so each part is non-negative.
 */
@PublishedApi
internal fun ulongToDouble(value: ULong): Double =
    (value shr 11).toDouble() * (1L shl 11) + (value and ((1uL shl 11) - 1uL)).toDouble()

@PublishedApi
internal fun ulongDivide(v1: ULong, v2: ULong): ULong =
    if (v2.toLong() < 0)
        /**
         * A divisor of 2^63 or more leaves a quotient of only 0 or 1.
         */
        if (ulongCompare(v1, v2) < 0) 0u else 1u
    else if (v1.toLong() >= 0)
        (v1.toLong() / v2.toLong()).toULong()
    else {
        // 被除数最高位为 1：先用其一半求商，再按余数修正
        val quotient = ((v1 shr 1) / v2) shl 1
        // Halving the dividend, dividing, and doubling undershoots by at most one. The remainder
        // check adds that one back.
        quotient + if (ulongCompare(v1 - quotient * v2, v2) < 0) 0u else 1u
    }

@PublishedApi
internal fun ulongRemainder(v1: ULong, v2: ULong): ULong =
    if (v2.toLong() < 0)
        /**
         * With such a large divisor, at most one subtraction is needed.
         */
        if (ulongCompare(v1, v2) >= 0) v1 - v2 else v1
    else if (v1.toLong() >= 0)
        (v1.toLong() % v2.toLong()).toULong()
    else
        (v1 - (((v1 shr 1) / v2) shl 1) * v2).let {
            if (ulongCompare(it, v2) >= 0) it - v2 else it
        }

/**
 * Above Long.MAX_VALUE, the value is shifted down by 2^63 before toLong and then added back.
 */
@PublishedApi
internal fun doubleToUlong(value: Double): ULong =
    if (value.isNaN() || value <= ulongToDouble(ULong.MIN_VALUE)) ULong.MIN_VALUE
    else if (value >= ulongToDouble(ULong.MAX_VALUE)) ULong.MAX_VALUE
    else if (value < Long.MAX_VALUE.toDouble()) value.toLong().toULong()
    else (value - Long.MAX_VALUE.toDouble()).toLong().toULong() + Long.MIN_VALUE.toULong()

/**
 * 把 [Long] 按无符号数转成以 [radix] 为基数的文本。
 */
fun Long.toUStringSlow(radix: Int): String =
    if (this >= 0) toString(radix)
    else (ulongDivide(toULong(), radix.toULong())).toString(radix) + (ulongRemainder(toULong(), radix.toULong())).toString(radix)

/**
 * -1L gives the quotient 1844674407370955161 followed by the remainder 5, which prints as
 * "18446744073709551615".
 */
fun Long.toUDecimalString(): String = toUStringSlow(10)
