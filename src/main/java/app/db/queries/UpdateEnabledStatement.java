package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Turns plugin search on (1) or off (0) for every plugin of one repository. */
public final class UpdateEnabledStatement extends SharedSQLiteStatement {

    public UpdateEnabledStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE plugin SET search_enabled = ? WHERE repository = ?";
    }
}
