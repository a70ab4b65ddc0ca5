package app.db.queries;

import androidx.room.RoomDatabase;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/**
 * The DAO of the remote devices and their services (tables remote_device and remote_service);
 * its queries run through DaoCallable. The remote code names it RemoteDeviceDaoImpl.
 */
public final class RemoteDeviceDao {
    public final RoomDatabase database;

    public RemoteDeviceDao(UnchaineDB_Impl database) {
        this.database = database;
    }
}
