package app.doh

import android.content.SharedPreferences
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

/**
 * The two HTTP clients that DohFetcher picks from: the plain one, and one that resolves host
 * names by DNS over HTTPS, used when the use_doh_key preference is on.
 */
class HttpClientHolder(@JvmField val preferences: SharedPreferences, client: OkHttpClient) {

    @JvmField
    val client: OkHttpClient = client

    @JvmField
    val dohClient: OkHttpClient = client.newBuilder()
        .dns(DnsOverHttps.Builder().client(client).url("https://cloudflare-dns.com/dns-query".toHttpUrl()).build())
        .build()
}
