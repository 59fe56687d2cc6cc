/*
 * Negotiates TLS application protocols through the standard SSLParameters API. configureProtocols
 * advertises the offered protocols on a socket before the handshake, and getSelectedProtocol reads
 * back the agreed one afterwards; supportsAlpn reports whether the API is there.
 */
package app.tls

import http.cache.Protocol
import javax.net.ssl.SSLSocket

class Jdk9Platform : Platform(0) {

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String,
    protocols: List<Protocol>,
  ) {
    val parameters = sslSocket.sslParameters
    // HTTP/1.0 is filtered out; the rest keep their order of preference.
    parameters.applicationProtocols =
      protocols.filter { p -> (p !== Protocol.HTTP_1_0) }.map(Protocol::protocolName)
        .toTypedArray()
    // getSSLParameters returns a copy, so it must be set back for the change to take effect.
    sslSocket.sslParameters = parameters
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return try {
      // An empty string means nothing was negotiated and becomes null, as does a socket that does
      // not support the call.
      socket.applicationProtocol.takeIf { it != "" }
    } catch (e: UnsupportedOperationException) {
      null
    }
  }

  companion object {
    // True on Java 9+, or when SSLSocket exposes getApplicationProtocol()
    @JvmField
    val supportsAlpn: Boolean = run {
      val jreVersion =
        System.getProperty("java.specification.version")?.toIntOrNull()
      jreVersion?.let {
        it >= 9
      } ?: try {
        SSLSocket::class.java.getMethod("getApplicationProtocol")
        true
      } catch (nsme: NoSuchMethodException) {
        false
      }
    }
  }
}
