package app.db.queries;

import androidx.room.RoomDatabase;

/** Turns plugin search on (1) or off (0) for every plugin of one repository. */
public final class UpdateEnabledStatement extends C0.I_2 {

    public UpdateEnabledStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE plugin SET search_enabled = ? WHERE repository = ?";
    }
}
