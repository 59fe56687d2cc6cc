/*
 * Names browser.UserAgentType as UserAgent for the session code.
 */
package app.session

typealias UserAgent = browser.UserAgentType
