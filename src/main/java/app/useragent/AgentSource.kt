package app.useragent

/** The user agent that the login web view sends, as the remote config names it. */
enum class AgentSource {
    INSTAGRAM,
    CHROME_MOBILE,
    NONE,
}
