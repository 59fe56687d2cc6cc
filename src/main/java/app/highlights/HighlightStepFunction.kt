package app.highlights

import app.request.RequestState
import app.result.ApiResult
import validation.Validator

/**
 * The check after a downloader site's highlight or search request of a RequestManager chain: the
 * chain ends at its first success. kind names the request it follows; the continuation slot is
 * unused.
 */
class HighlightStepFunction(private val arity: Int, private val continuation: Any?, private val kind: Int) :
    suspend (RequestState, ApiResult) -> Any? {

    /** As the highlight chain builds it (HighlightResultCheck). */
    constructor(kind: Int) : this(3, null, kind)

    override suspend fun invoke(state: RequestState, result: ApiResult): Any? = Validator.isValid(result)
}
