package app.db.queries;

import androidx.room.RoomDatabase;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/**
 * The DAO of the plugin repositories (tables repository, repository_info, plugin and
 * plugin_version); its queries run through QueryCallable and UpdateEnabledCallable.
 */
public final class CacheDao {
    public final RoomDatabase database;
    public final UpdateEnabledStatement updateEnabledStatement;

    public CacheDao(UnchaineDB_Impl database) {
        this.database = database;
        this.updateEnabledStatement = new UpdateEnabledStatement(database);
    }

    public RoomDatabase getDb() {
        return database;
    }
}
