/*
 * Maps a constraint tracker to the simple name of its runtime class.
 */
package work.constraints

import g2.ConstraintTracker

internal object SimpleNameMapper : (ConstraintTracker<*>) -> String {
    override fun invoke(tracker: ConstraintTracker<*>): String = tracker::class.java.simpleName
}
