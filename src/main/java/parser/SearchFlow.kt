package parser

import com.github.drabetra.unchained.plugins.model.Plugin
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLEncoder

/**
 * One plugin's search: fetches its search page for the query, with the operation as its category,
 * and emits the results the plugin's rules read there, at most maxResults.
 */
class SearchFlow(
    private val query: String,
    private val plugin: Plugin,
    private val operation: String,
    private val parser: PluginParser,
    private val maxResults: Int
) {

    suspend operator fun invoke(collector: FlowCollector<ScrapedItem>) {
        val search = plugin.search ?: return
        val url = plugin.url.trimEnd('/') + search.path
            .replace("{query}", URLEncoder.encode(query, "UTF-8"))
            .replace("{category}", URLEncoder.encode(operation, "UTF-8"))
        for (item in parser.parse(plugin, parser.fetch(url), url).take(maxResults)) {
            collector.emit(item)
        }
    }
}
