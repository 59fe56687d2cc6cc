/*
 * Declares the reads a protobuf input must provide, such as tags, limits, numbers and strings, and
 * adds a synchronized pool of reusable arrays. Released arrays go onto one deque, and `size`
 * tracks their running weight, which is checked against JsonPoolConfig.poolSize before an array is
 * accepted. Borrowing takes the most recently released array, or allocates a new one when the
 * deque is empty.
 */
package app.net

import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException

abstract class ProtoInput {
    /**
     * A byte array counts half its length here, and a char array counts its full length.
     */
    @JvmField
    var size: Int = 0

    @JvmField
    var pool: Any? = null

    /**
     * Either kind creates an empty ArrayDeque; the no-argument constructor leaves `pool` null, so
     * the pool helpers need an instance built with this constructor.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> pool = ArrayDeque<Any>()
            else -> pool = ArrayDeque<Any>()
        }
    }

    constructor()

    abstract fun getBytesUntilLimit(): Int

    @Throws(InvalidProtocolBufferException::class)
    abstract fun checkLastTag(tag: Int)

    @Throws(IOException::class)
    abstract fun isAtEnd(): Boolean

    @Throws(InvalidProtocolBufferException::class)
    abstract fun pushLimit(limit: Int): Int

    abstract fun popLimit(oldLimit: Int)

    @Throws(IOException::class)
    abstract fun readByteString(): ByteString

    @Throws(IOException::class)
    abstract fun readString(): String

    @Throws(IOException::class)
    abstract fun readStringRequireUtf8(): String

    @Throws(IOException::class)
    abstract fun readTag(): Int

    @Throws(IOException::class)
    abstract fun skipField(tag: Int): Boolean

    @Throws(IOException::class)
    abstract fun readBool(): Boolean

    @Throws(IOException::class)
    abstract fun readDouble(): Double

    @Throws(IOException::class)
    abstract fun readFloat(): Float

    @Throws(IOException::class)
    abstract fun readUInt32(): Int

    @Throws(IOException::class)
    abstract fun readUInt64(): Long

    @Throws(IOException::class)
    abstract fun readInt32(): Int

    @Throws(IOException::class)
    abstract fun readInt64(): Long

    @Throws(IOException::class)
    abstract fun readEnum(): Int

    @Throws(IOException::class)
    abstract fun readFixed32(): Int

    @Throws(IOException::class)
    abstract fun readFixed64(): Long

    @Throws(IOException::class)
    abstract fun readSFixed32(): Int

    @Throws(IOException::class)
    abstract fun readSFixed64(): Long

    @Throws(IOException::class)
    abstract fun readSInt32(): Int

    @Throws(IOException::class)
    abstract fun readSInt64(): Long

    /**
     * Takes the last released array under the object lock and lowers `size` by half its length;
     * `length` only sizes a new array when the deque is empty.
     */
    fun readByteArrayFromPool(length: Int): ByteArray {
        val fromPool = synchronized(this) {
            (pool as ArrayDeque<Any>).removeLastOrNull().also {
                if (it != null) {
                    size -= (it as ByteArray).size / 2
                }
            } as ByteArray?
        }
        return fromPool ?: ByteArray(length)
    }

    /**
     * A reused char array lowers `size` by its full length.
     */
    fun readStringChars(length: Int): CharArray {
        val fromPool = synchronized(this) {
            (pool as ArrayDeque<Any>).removeLastOrNull().also {
                if (it != null) {
                    size -= (it as CharArray).size
                }
            } as CharArray?
        }
        return fromPool ?: CharArray(length)
    }

    /**
     * The full length is checked but only half is added: with size 0, a 1000-byte array is
     * accepted and size becomes 500.
     */
    fun releaseByteArray(array: ByteArray) {
        synchronized(this) {
            if (array.size + size < JsonPoolConfig.poolSize) {
                size += array.size / 2
                (pool as ArrayDeque<Any>).addLast(array)
            }
        }
    }

    /**
     * A 1000-char array is accepted if size plus 1000 is under the cap, and size then rises by
     * 1000.
     */
    fun releaseCharArray(array: CharArray) {
        synchronized(this) {
            if (array.size + size < JsonPoolConfig.poolSize) {
                size += array.size
                (pool as ArrayDeque<Any>).addLast(array)
            }
        }
    }
}
