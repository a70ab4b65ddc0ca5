/*
 * Holds the dependencies and observable state used by PluginLoader, RepositoryEnabler and
 * SearchPluginsTask, which read its repository DAO, parser and data store and write its LiveData
 * fields and saved state.
 */
package c2

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.github.drabetra.unchained.plugins.model.Plugin
import datasource.PluginDataStore
import kotlinx.coroutines.Job
import parser.PluginParser
import repository.PluginRepository

internal class PluginViewModel(
    val savedStateHandle: SavedStateHandle,
    val preferences: SharedPreferences,
    val dataStore: PluginDataStore,
    val repository: PluginRepository,
    val parser: PluginParser
) : ViewModel() {

    /**
     * Second is the plugin list, which SearchPluginsTask matches by link against search-enabled
     * repositories.
     */
    val pluginsState: MutableLiveData<Pair<Any?, List<Plugin>>> =
        MutableLiveData()

    val searchResults: MutableLiveData<Any> = MutableLiveData()

    @JvmField
    var searchJob: Job? = null

    fun saveSortListType(sortOrder: String) {
        with(preferences.edit()) {
            putString("sort_list_type", sortOrder)
            apply()
        }
    }

}
