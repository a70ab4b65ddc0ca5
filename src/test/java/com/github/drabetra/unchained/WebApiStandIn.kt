package com.github.drabetra.unchained

import app.di.SingletonComponentImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Starts a stand-in server (by default the web API's, stubs/webapi) on a free port of 127.0.0.1 and,
 * when property is given, points the app at it through that system property.
 */
class WebApiStandIn(
    script: String = "stubs/webapi/server.py",
    private val property: String? = SingletonComponentImpl.API_URL_PROPERTY
) : AutoCloseable {

    private val process = ProcessBuilder("python3", script, "0").redirectErrorStream(true).start()

    /** The base address, the first line the stand-in prints. */
    val url: String = try {
        CompletableFuture.supplyAsync { process.inputStream.bufferedReader().readLine() }.get(20, TimeUnit.SECONDS)
            ?: error("the stand-in $script did not start")
    } catch (e: Exception) {
        process.destroyForcibly()
        throw e
    }

    init {
        property?.let { System.setProperty(it, url) }
    }

    override fun close() {
        property?.let { System.clearProperty(it) }
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
