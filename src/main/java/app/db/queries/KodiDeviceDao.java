/*
 * Keeps the generated UnchaineDB_Impl as the RoomDatabase that its kodi_device queries run
 * against.
 */
package app.db.queries;

import androidx.room.RoomDatabase;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/** The DAO of the table kodi_device. */
public final class KodiDeviceDao {
    public final RoomDatabase database;

    public KodiDeviceDao(UnchaineDB_Impl database) {
        this.database = database;
    }
}
