/*
 * Lets code in this package refer to UserAgent as UserAgentStrings.
 */
package app.useragent

typealias UserAgentStrings = UserAgent
