package com.github.drabetra.unchained.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import app.di.SingletonComponentImpl
import com.github.drabetra.unchained.data.model.TorrentItem

/**
 * Creates the singleton component once, for every activity and fragment of the app. WorkManager
 * starts on its first use with the default configuration.
 */
class UnchainedApplication : Application(), Configuration.Provider {

    lateinit var singletonComponent: SingletonComponentImpl
        private set

    /** The torrent lists that ForegroundTorrentService refreshes, for the torrents tab. */
    val torrentsLiveData = MutableLiveData<List<TorrentItem>?>()

    override fun onCreate() {
        super.onCreate()
        singletonComponent = SingletonComponentImpl(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
