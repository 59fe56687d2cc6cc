package time

import java.util.concurrent.TimeUnit

object TimeUtils {
    /** Whole days from the earlier to the later of the two times (epoch millis). */
    fun daysBetween(first: Long, second: Long) = TimeUnit.MILLISECONDS.toDays(Math.abs(first - second))

    fun difference(first: Long, second: Long) = daysBetween(first, second)
}
