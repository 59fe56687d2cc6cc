package inforesult

import com.vellator.instasave.services.download.media.entity.PostInfo

/** Why a link could not be resolved, as the download tables store it. */
typealias ErrorType = errors.ErrorType

/** What the info worker made of one link: the post, or why not. */
internal sealed class InfoResult

internal class InfoSuccess(val post: PostInfo) : InfoResult()

internal class InfoFailure(val errorType: ErrorType, val cause: Throwable?) : InfoResult()
