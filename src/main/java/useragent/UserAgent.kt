/*
 * Gives browser.UserAgentType the name UserAgent in this package.
 */
package useragent

typealias UserAgent = browser.UserAgentType
