/*
 * Pairs a user id with an auth token; toString hands a prefix, the id, a token label, the token
 * and ')' to a helper.
 */
package app.runtime

import literals.table.LiteralTable

public data class AuthCredentials(
    @JvmField val userId: String?,
    @JvmField val authToken: String?
) {
    override fun toString(): String {
        return com.mbridge.msdk.foundation.same.report.crashreport.e_2.j(
            StringBuilder(LiteralTable.toStringPrefix).append(userId).append(", authToken="),
            authToken,
            ')'
        )
    }
}
