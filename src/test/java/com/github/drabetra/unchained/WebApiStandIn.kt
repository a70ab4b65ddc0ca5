package com.github.drabetra.unchained

import app.di.SingletonComponentImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Starts a stand-in server on a free port of 127.0.0.1: the web API's (stubs/webapi), which the app
 * is pointed at, or another of stubs/ with its arguments (e.g. stubs/kodi/server.py, user, password).
 */
class WebApiStandIn(private val script: String = WEB_API, vararg args: String) : AutoCloseable {

    private val process = ProcessBuilder("python3", script, "0", *args).redirectErrorStream(true).start()

    /** The base address, the first line the stand-in prints. */
    val url: String = try {
        CompletableFuture.supplyAsync { process.inputStream.bufferedReader().readLine() }.get(20, TimeUnit.SECONDS)
            ?: error("the stand-in $script did not start")
    } catch (e: Exception) {
        process.destroyForcibly()
        throw e
    }

    init {
        if (script == WEB_API) System.setProperty(SingletonComponentImpl.API_URL_PROPERTY, url)
    }

    override fun close() {
        if (script == WEB_API) System.clearProperty(SingletonComponentImpl.API_URL_PROPERTY)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }

    companion object {
        const val WEB_API = "stubs/webapi/server.py"
    }
}
