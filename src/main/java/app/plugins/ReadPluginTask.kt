package app.plugins

import android.content.Context
import android.net.Uri
import app.wrapper.ContentWrapper
import com.github.drabetra.unchained.plugins.model.Plugin
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope
import okio.buffer
import okio.source

/** Reads a plugin file from a Uri through the wrapper's plugin adapter; null when it cannot be read. */
class ReadPluginTask(
    private val uri: Uri,
    private val context: Context,
    private val wrapper: ContentWrapper
) : suspend (CoroutineScope) -> Plugin? {

    override suspend fun invoke(scope: CoroutineScope): Plugin? {
        @Suppress("UNCHECKED_CAST")
        val adapter = wrapper.value as JsonAdapter<Plugin>
        return try {
            context.contentResolver.openInputStream(uri)?.use { adapter.fromJson(it.source().buffer()) }
        } catch (e: Exception) {
            null
        }
    }
}
