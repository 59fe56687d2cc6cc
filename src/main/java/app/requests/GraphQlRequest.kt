package app.requests

/**
 * The form of one query to the service's GraphQL endpoint: the session token (fb_dtsg), the query
 * variables as JSON and the id of the stored query document.
 */
interface GraphQlRequest {
    val fbDtsg: String?
    val variables: String
    val docId: String

    fun toConfig(): Map<String, String>
}
