package app.plugins

import com.github.drabetra.unchained.plugins.model.Plugin

/** What installing a plugin gave. */
sealed class InstallResult

class InstallSuccess(val plugin: Plugin) : InstallResult()

class InstallError(val error: Throwable) : InstallResult()

/** The plugin needs a newer plugin engine than this app's: it is not installed. */
object PluginIncompatible : InstallResult()
