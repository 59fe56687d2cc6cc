package app.feed

/** The login cookie for a request that may send it; null without a login. */
suspend fun loadCookie(context: ApiClient) = FetchCookieContinuation(context)()
