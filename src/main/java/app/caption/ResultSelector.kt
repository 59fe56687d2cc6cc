/*
 * Holds two choices made about fetched data: whether a result counts as valid, and which of two
 * versions to keep.
 */
package app.caption

import android.support.v4.media.session.b_2
import app.flow.Version
import app.flow.VersionComparer
import app.flow.VersionScope
import network.ApiResult
import validation.Validator

class ResultSelector {

    suspend fun isValidResult(provider: ReelUrlResolver, result: ApiResult, url: String): Boolean {
        val isSuccess = Validator.isSuccess(result)
        // A failed result returns false before the url is looked at.
        if (!isSuccess) return false
        return !b_2.L(url)
    }

    suspend fun select(previous: Version, current: Version, input: VersionScope): Version {
        val shouldReplace = if (current.major > previous.major) {
            true
        } else if (current.major >= previous.major) {
            VersionComparer.compare(current.minor, previous.minor, input)
        } else {
            false
        }
        return if (shouldReplace) current else previous
    }
}
