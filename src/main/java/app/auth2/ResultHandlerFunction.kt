/*
 * A suspending check on a result, chosen by case index, that returns either the repository's
 * allowance decision or the outcome of its auth checker. Indexes 0 and 2 defer to isMainAllowed
 * and isUnauthAllowed. Index 1 runs the auth checker only when the validator asks for it. Any
 * other index also runs it for a successful result whose user page is private.
 */
package app.auth2

import app.request.RequestState as RequestContext
import app.result.ApiResult
import app.result.SuccessResult
import app.result.a
import users.UserPageInfo
import app.validation.Validator

class ResultHandlerFunction(private val repository: RequestManager, private val caseIndex: Int) : suspend (RequestContext, ApiResult) -> Any? {

    // The chains build it with an unused continuation slot.
    constructor(repository: RequestManager, continuation: Any?, caseIndex: Int) : this(repository, caseIndex)

    override suspend fun invoke(request: RequestContext, result: ApiResult): Any? {
        when (caseIndex) {
            0 -> {
                val apiResult = result

                val isMainAllowed = repository.isMainAllowed(apiResult)

                return isMainAllowed
            }
            1 -> {
                val apiResult = result
                if (!Validator.requiresAuthCheck(apiResult)) {
                    return false
                }
                return repository.authChecker.check()
            }
            2 -> {
                val apiResult = result

                val isUnauthAllowed = repository.isUnauthAllowed(apiResult)

                return isUnauthAllowed
            }
            else -> {
                val apiResult = result
                if (Validator.requiresAuthCheck(apiResult)) {
                    return repository.authChecker.check()
                }
                val follows = apiResult
                // A non-success result, or a page that is not private, gives false without a
                // check; a success here is cast to UserPageInfo.
                if (follows !is SuccessResult || !(follows.a as UserPageInfo).isPrivate) {
                    return false
                }
                return repository.authChecker.check()
            }
        }
    }
}
