// Stands for okhttp's TlsVersion.
package tlsversion

typealias TlsVersions = okhttp3.TlsVersion
