// Stands for okhttp's Handshake and its cipher-suite lookup; both are the real okhttp classes.
package tls

typealias TlsHandshake = okhttp3.Handshake

object CipherSuiteInfo {
    @JvmField
    val registry = okhttp3.CipherSuite.Companion
}
