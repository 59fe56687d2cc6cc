/*
 * Immutable holder for network connection details; both integer connection types may be null.
 */
package app.bidding

data class ReachabilityBodyFields(
    val cellularConnectionType: Int?,
    val connectionTypeFromActiveNetwork: Int?,
    val detailedConnectionType: String,
    val openRTBConnectionType: OpenRtbConnectionType
)
