/*
 * Searches through every plugin whose search flag is on and posts progress and results to
 * searchResults. It queries Room for search-enabled entries and matches them by link to plugins
 * already in pluginsState, so PluginLoader must have run first or NoEnabledPlugins is reported.
 * Otherwise it posts SearchStarted, runs one SearchFlow per plugin that feeds a shared list, and
 * publishes that list after all searches finish.
 */
package c2

import android.os.CancellationSignal
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.github.drabetra.unchained.plugins.model.Plugin
import app.db.queries.QueryCallable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.joinAll
import parser.NoEnabledPlugins
import parser.SearchFlow
import parser.SearchStarted

internal class SearchPluginsTask(
    private val viewModel: PluginViewModel,
    private val searchQuery: String,
    private val searchOperation: String,
    private val maxResults: Int
) {

    suspend operator fun invoke() {
        val dao = viewModel.repository.dao
        // The query has zero bind arguments, as its SQL contains no placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM repository_info JOIN plugin ON plugin.repository = repository_info.link WHERE plugin.search_enabled = 1",
            0
        )
        val signal = CancellationSignal()
        // Runs outside a transaction; only the keys of the returned map are kept, and each key's
        // link is compared with plugin links below.
        val enabledSearchRepositories =
            (CoroutinesRoom.execute(dao.db, false, signal, QueryCallable(dao, query, 5)) as Map<app.db.entities.PluginKey, *>)
                .keys.toMutableList()
        val enabledSearchPlugins = mutableListOf<Plugin>()

        // load enabled plugins
        enabledSearchRepositories.forEach { repository ->
            val plugins = viewModel.pluginsState.value?.second
            // A repository with no loaded plugin of the same link is skipped; if pluginsState was
            // never set, every repository is skipped.
            val plugin = plugins?.firstOrNull { it.link == repository.link }
            if (plugin != null) {
                enabledSearchPlugins.add(plugin)
            }
        }

        // if no plugin exists or all plugins are disabled show no result
        if (enabledSearchPlugins.isEmpty()) {
            viewModel.searchResults.value = NoEnabledPlugins
            return
        }
        viewModel.searchResults.value =
            SearchStarted(-1)

        val totalResults = mutableListOf<Any>()

        viewModel.savedStateHandle.set("search_results_key", emptyList<Any>())
        // Each plugin's search runs as its own coroutine in viewModelScope. All searches add to the
        // same totalResults list; once every one has ended, the results are shown, none included.
        val searches = enabledSearchPlugins.map { plugin ->
            val parser = viewModel.parser
            flow { SearchFlow(searchQuery, plugin, searchOperation, parser, maxResults)(this) }
                .onEach { SearchResultHandler(totalResults, viewModel)(it) }
                .launchIn(viewModel.viewModelScope)
        }
        // Searches run in viewModelScope rather than this coroutine, so cancelling the caller does
        // not cancel them; joinAll only waits until every one completes.
        searches.joinAll()
        viewModel.searchResults.value = totalResults.toList()
    }
}
