package com.github.drabetra.unchained

import app.di.SingletonComponentImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Starts the web API stand-in (stubs/webapi) on a free port of 127.0.0.1 and points the app at it. */
class WebApiStandIn : AutoCloseable {

    private val process = ProcessBuilder("python3", "stubs/webapi/server.py", "0").redirectErrorStream(true).start()

    /** The base address, the first line the stand-in prints. */
    val url: String = try {
        CompletableFuture.supplyAsync { process.inputStream.bufferedReader().readLine() }.get(20, TimeUnit.SECONDS)
            ?: error("the web API stand-in did not start")
    } catch (e: Exception) {
        process.destroyForcibly()
        throw e
    }

    init {
        System.setProperty(SingletonComponentImpl.API_URL_PROPERTY, url)
    }

    override fun close() {
        System.clearProperty(SingletonComponentImpl.API_URL_PROPERTY)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
