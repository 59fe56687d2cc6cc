package outcome

/** A request's outcome as the overview reads it: the model it promises, or the failure. */
sealed class Outcome<out T>

class SuccessResult<T>(val value: T) : Outcome<T>()

class ErrorResult(val error: Throwable?) : Outcome<Nothing>()
