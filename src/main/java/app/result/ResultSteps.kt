package app.result

// The steps the repositories chain on a request's result.

/** The next request with a success's model; an error passes through. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ApiResult.andThen(next: suspend (T) -> Any?): ApiResult =
    if (this is SuccessResult) next(data as T) as ApiResult else this

suspend fun <T> ApiResult.flatMap(next: suspend (T) -> Any?): ApiResult = andThen(next)

/** A success with its model mapped; an error passes through. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult.map(transform: (T) -> Any?): ApiResult =
    if (this is SuccessResult) SuccessResult(transform(data as T), sessionTimeoutDate) else this

/** Hands the result on to block unless it failed with the given error, which passes through. */
suspend fun ApiResult.recover(type: ErrorType, block: suspend (ApiResult) -> ApiResult): ApiResult =
    if (this is ErrorResult && this.type == type) this else block(this)

/** An error as the result of another chain (it carries no model). */
fun ErrorResult.asResult(): ApiResult = this

fun ErrorResult.toResult(): ApiResult = this

// A success's model under the names the repositories read it by.
val SuccessResult.value: Any? get() = data
val SuccessResult.body: Any? get() = data
val SuccessResult.a: Any? get() = data
