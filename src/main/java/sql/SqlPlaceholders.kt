package sql

import androidx.room.util.appendPlaceholders

/** Room's StringUtil.appendPlaceholders, with the count first. */
object SqlPlaceholders {
    fun append(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}
