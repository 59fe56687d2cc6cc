package app.feed

/** Fetches the user id for the given username's profile URL. */
suspend fun UserIdLambda(appContext: ApiClient, username: String): Any =
    appContext.graphQl.fetchReelsTray("getUserIdByUsernameV3", appContext.tokenProvider.fetchToken(), "https://www.instagram.com/$username")
