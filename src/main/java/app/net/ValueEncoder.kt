/*
 * Encodes a single value into a NodeWriter under a fixed key, with behaviour chosen by the private
 * mode that each constructor sets. Mode 0, from the descriptor constructor, writes strings as
 * StringTags that carry that descriptor. Mode 1 writes integers as unsigned decimal strings.
 */
package app.net

import app.encoding.AbstractEncoder
import app.json.StringTag
import raldenor.SerialDescriptor
import com.appodeal.ads.utils.reflection.SerializersModule

class ValueEncoder private constructor(
    @JvmField val mode: Int,
    @JvmField val owner: NodeWriter,
    @JvmField val key: String,
    @JvmField val extra: Any?,
) : AbstractEncoder() {

    constructor(owner: NodeWriter, key: String, descriptor: SerialDescriptor) : this(0, owner, key, descriptor)

    constructor(owner: NodeWriter, key: String) : this(1, owner, key, owner.json.module)

    /**
     * Both modes return the owner's module; mode 1 returns the copy captured at construction.
     */
    override fun getDescriptor(): SerializersModule = when (mode) {
        0 -> owner.json.module
        else -> extra as SerializersModule
    }

    /**
     * Mode 1 reads values as unsigned: byte -1 gives "255", short -1 gives "65535", and int -1
     * gives "4294967295".
     */
    override fun encodeByte(value: Byte) {
        when (mode) {
            1 -> emitString((value.toInt() and 255).toString())
            else -> super.encodeByte(value)
        }
    }

    override fun encodeShort(value: Short) {
        when (mode) {
            1 -> emitString((value.toInt() and 65535).toString())
            else -> super.encodeShort(value)
        }
    }

    override fun encodeInt(value: Int) {
        when (mode) {
            1 -> emitString(value.toUInt().toString())
            else -> super.encodeInt(value)
        }
    }

    override fun encodeLong(value: Long) {
        when (mode) {
            1 -> emitString(value.toULong().toString())
            else -> super.encodeLong(value)
        }
    }

    override fun encodeString(value: String) {
        when (mode) {
            0 -> owner.write(StringTag(value, false, extra as SerialDescriptor), key)
            else -> super.encodeString(value)
        }
    }

    fun emitString(value: String) {
        owner.write(StringTag(value, false, null), key)
    }
}
