package app.response

class FunctionContinuation(
    private val function: suspend () -> Any?
) {
    suspend fun run(): Any? {
        return function()
    }
}
