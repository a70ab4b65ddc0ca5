package com.github.drabetra.unchained.base

import android.app.Application
import app.di.SingletonComponentImpl

/** Creates the singleton component once, for every activity and fragment of the app. */
class UnchainedApplication : Application() {

    lateinit var singletonComponent: SingletonComponentImpl
        private set

    override fun onCreate() {
        super.onCreate()
        singletonComponent = SingletonComponentImpl(this)
    }
}
