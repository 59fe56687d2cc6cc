/*
 * Stores a pin set and an optional chain cleaner, and treats two instances as equal when both
 * fields match. check passes only when the pin set is empty, as it is for the shared EMPTY
 * instance.
 */
package http.cache

import certs.CertificateChainCleaner
import iteration.ListUtils
import java.security.cert.Certificate

class CertificatePinner(
    @JvmField val pins: Set<Any?>,
    @JvmField val chainCleaner: CertificateChainCleaner?,
) {
    // Any configured pin is rejected.
    fun check(hostname: String, cleanedPeerCertificatesFn: Function0<List<Certificate>>) {
        val iterator = pins.iterator()
        if (iterator.hasNext()) {
            throw ListUtils.unexpectedElement(iterator)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is CertificatePinner &&
            other.pins == pins &&
            other.chainCleaner == chainCleaner

    override fun hashCode(): Int {
        // With no pins and no cleaner the hash is (1517 + 0) * 41 = 62197.
        var result = 1517 + pins.hashCode()
        result = 41 * result + (chainCleaner?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val EMPTY = CertificatePinner(emptySet(), null)
    }
}
