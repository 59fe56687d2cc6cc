package app.feed

/** ApiCallRunner's request: the profile's info asked without a login. */
class ApiCallLambda(private val appContext: ApiClient, private val username: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = LookupRequest(appContext, username).run()
}
