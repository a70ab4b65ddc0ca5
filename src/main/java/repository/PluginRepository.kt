package repository

import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.ui.repository.ProgressState
import app.db.queries.CacheDao
import com.github.drabetra.unchained.plugins.model.Repository
import kotlinx.coroutines.Job

/** The plugin repositories in the local database, through their DAO. */
class PluginRepository(val dao: CacheDao) {

    /** The repository work running now and its progress, shared by every screen's RepositoryViewModel. */
    val progress = MutableLiveData<ProgressState>()
    var work: Job? = null

    /** Deletes the repository's rows: its description, plugins and their versions go with it. */
    fun removeRepository(link: String) =
        dao.db.openHelper.writableDatabase.execSQL("DELETE FROM repository WHERE link = ?", arrayOf(link))

    /**
     * Saves a repository's file: the repository, its description, its plugins (a plugin already
     * there keeps its search setting) and their versions.
     */
    suspend fun saveRepository(link: String, repository: Repository) = dao.db.withTransaction {
        val db = dao.db.openHelper.writableDatabase
        db.execSQL("INSERT OR IGNORE INTO repository (link) VALUES (?)", arrayOf(link))
        db.execSQL(
            "INSERT OR REPLACE INTO repository_info (link, version, name, description, author) VALUES (?, ?, ?, ?, ?)",
            arrayOf(link, repository.version, repository.name, repository.description, repository.author)
        )
        for (entry in repository.plugins.orEmpty()) {
            db.execSQL("INSERT OR IGNORE INTO plugin (repository, plugin_name) VALUES (?, ?)", arrayOf(link, entry.name))
            for (version in entry.versions.orEmpty()) {
                db.execSQL(
                    "INSERT OR REPLACE INTO plugin_version (plugin_repository, plugin, version, engine, plugin_link) VALUES (?, ?, ?, ?, ?)",
                    arrayOf(link, entry.name, version.plugin, version.engine, version.link)
                )
            }
        }
    }
}
