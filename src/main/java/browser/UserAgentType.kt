package browser

/**
 * The user agent picked for the login page. The first three follow the remote config's sources
 * (app.useragent.AgentSource) in order; the last is the app's shorter agent.
 */
enum class UserAgentType {
    INSTAGRAM,
    CHROME_MOBILE,
    NONE,
    INSTAGRAM_MINIMAL,
}
