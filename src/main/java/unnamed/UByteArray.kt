package unnamed

import kotlin.jvm.JvmInline

/**
 * An unsigned array of bytes.
 */
@JvmInline
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public value class UByteArray @PublishedApi internal constructor(
    @PublishedApi
    internal val storage: ByteArray
) : Collection<UByte> {
    /** Creates a new array of the specified [size], with all elements initialized to zero. */
    public constructor(size: Int) : this(ByteArray(size))

    /** Returns the element stored at [index]. */
    public operator fun get(index: Int): UByte = storage[index].toUByte()

    /** Stores [value] at [index]. */
    public operator fun set(index: Int, value: UByte) {
        storage[index] = value.toByte()
    }

    /** Returns the number of elements in the array. */
    public override val size: Int get() = storage.size

    override fun contains(element: UByte): Boolean {
        return storage.contains(element.toByte())
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun isEmpty(): Boolean = this.storage.size == 0

    override fun iterator(): kotlin.collections.Iterator<UByte> = Iterator(storage)

    /** An iterator over a sequence of values of type `UByte`. */
    private class Iterator(private val array: ByteArray) : kotlin.collections.Iterator<UByte> {
        private var index = 0
        override fun hasNext() = index < array.size
        override fun next() = if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(index.toString())
    }
}
