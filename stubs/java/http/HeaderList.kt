// Stands for okhttp's Headers, built from name, value pairs; hands on to okhttp3.Headers.
package http

class HeaderList(namesAndValues: Array<String>) {
    val headers: okhttp3.Headers = okhttp3.Headers.headersOf(*namesAndValues)
}
