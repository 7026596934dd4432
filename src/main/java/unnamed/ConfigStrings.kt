/*
 * Holds runtime-decoded strings and two integer mode constants, nested as ConfigStrings,
 * ConfigStrings.Modes and ConfigStrings.Keys. Each string is produced by a StringDecoder.decode
 * call while its class initializes, so every string in a class is decoded together on first
 * access. @JvmField exposes each string as a plain static field to Java callers, with no getter.
 */
package unnamed

class ConfigStrings {
    companion object {
        /**
         * This is a val rather than a const val because its value comes from a call at run time.
         * An exception thrown by decode here would reach the caller as an
         * ExceptionInInitializerError on first use.
         */
        @JvmField
        val constant: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Modes holds no decoded strings, so reading its constants triggers no decoding.
     */
    class Modes {
        companion object {
            /**
             * const val values are inlined into callers at compile time, so a changed value only
             * takes effect in code that is recompiled.
             */
            const val modeOne = 1
            const val modeTwo = 2
        }
    }

    class Keys {
        companion object {
            /**
             * The thirty-one keys, key1 to key31, are all initialized by the same class, so
             * reading any one decodes every one in declaration order.
             */
            @JvmField
            val key1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key2: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key4: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key5: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key6: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key7: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key8: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key9: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key16: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key17: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key18: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key19: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key20: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key21: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key22: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key23: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key24: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key25: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key26: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key27: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key28: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key29: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key30: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val key31: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
