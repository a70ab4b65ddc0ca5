package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Writes the enabled flag for one link through the DAO's shared update statement, then returns
 * Unit.INSTANCE.
 */
public final class UpdateEnabledCallable implements Callable {
    public final String link;
    public final CacheDao dao;
    public final boolean enabled;

    public UpdateEnabledCallable(CacheDao dao, boolean enabled, String link) {
        this.dao = dao;
        this.enabled = enabled;
        this.link = link;
    }

    @Override
    public final Object call() {
        RoomDatabase database = (UnchaineDB_Impl) this.dao.database;
        SharedSQLiteStatement statement = (UpdateEnabledStatement) this.dao.updateEnabledStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        // The flag is bound as 1 or 0. A null link goes through bindNull(2) instead of bindString.
        acquire.bindLong(1, this.enabled ? 1 : 0);
        String link = this.link;
        if (link == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, link);
        }
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The handle goes back to the statement even when the write throws.
            statement.release(acquire);
        }
    }
}
