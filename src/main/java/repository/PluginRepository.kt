package repository

import androidx.room.withTransaction
import app.db.queries.CacheDao
import com.github.drabetra.unchained.plugins.model.Repository

/** The plugin repositories in the local database, through their DAO. */
class PluginRepository(val dao: CacheDao) {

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
