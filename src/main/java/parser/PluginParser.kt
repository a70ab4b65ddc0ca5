package parser

import android.text.Html
import app.doh.DohFetcher
import app.doh.HttpClientHolder
import com.github.drabetra.unchained.plugins.model.Plugin
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

/** Fetches plugins' pages and reads results from them by the plugins' rules. */
class PluginParser(private val clients: HttpClientHolder) {

    /** The page's text, "" when it could not be fetched. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(url: String): String =
        withContext(Dispatchers.IO, DohFetcher(url, clients, null) as suspend CoroutineScope.() -> String)

    /** The results on a search page fetched from pageUrl: one for each match of the row rule. */
    fun parse(plugin: Plugin, page: String, pageUrl: String): List<ScrapedItem> {
        val rules = plugin.search ?: return emptyList()
        return Regex(rules.row, RegexOption.DOT_MATCHES_ALL).findAll(page).map { match ->
            val row = match.value
            ScrapedItem(
                name = first(rules.name, row),
                size = first(rules.size, row),
                seeders = first(rules.seeders, row),
                leechers = first(rules.leechers, row),
                magnets = all(rules.magnet, row),
                torrents = all(rules.torrent, row).map { URI(pageUrl).resolve(it).toString() },
                hosting = all(rules.hosting, row)
            )
        }.toList()
    }

    private fun first(rule: String?, row: String): String? =
        rule?.let { Regex(it).find(row) }?.let { Html.fromHtml(it.groupValues[1], Html.FROM_HTML_MODE_LEGACY).toString() }

    private fun all(rule: String?, row: String): List<String> =
        rule?.let { Regex(it).findAll(row).map { match -> Html.fromHtml(match.groupValues[1], Html.FROM_HTML_MODE_LEGACY).toString() }.toList() }
            ?: emptyList()
}
