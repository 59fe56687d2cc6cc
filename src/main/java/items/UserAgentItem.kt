/*
 * Gives useragent.UserAgentItem a second name in the items package; both are one type.
 */
package items

typealias UserAgentItem = useragent.UserAgentItem
