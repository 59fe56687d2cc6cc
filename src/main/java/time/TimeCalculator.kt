package time

object TimeCalculator {

    /** The time that has passed from `since` to `now`. */
    fun remainingMillis(now: Long, since: Long): Long = now - since
}
