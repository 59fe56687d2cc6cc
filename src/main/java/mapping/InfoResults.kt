package mapping

import app.result.ApiResult
import app.result.ErrorResult
import com.vellator.instasave.services.download.media.entity.PostInfo
import errors.ErrorType
import inforesult.InfoFailure
import inforesult.InfoResult
import inforesult.InfoSuccess

/**
 * A loader's answer as the info worker takes it: the post the mapper makes of the data, or the
 * failure's type (a network failure, which the tables don't store, counts as a server error).
 */
internal fun ApiResult.toInfoResult(mapper: (Any?) -> PostInfo): InfoResult = when (this) {
    is ErrorResult -> InfoFailure(ErrorType.values().firstOrNull { it.name == type.name } ?: ErrorType.SERVER_ERROR, throwable)
    else -> InfoSuccess(mapper(data))
}
