/*
 * Runs one schema step chosen by kind. Each step is a single statement shared with OpenCallback,
 * which runs the same three statements when it creates a database.
 */
package app.db.queries;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** The generated auto-migrations, by kind: 0 = 4 to 5, 1 = 5 to 6, 2 = 6 to 7. */
public final class AutoMigrationImpl extends Migration {
    public final int kind;

    public AutoMigrationImpl(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (kind) {
            case 0:
                db.execSQL(OpenCallback.REMOTE_DEVICE);
                return;
            case 1:
                db.execSQL(OpenCallback.REMOTE_SERVICE);
                return;
            // Any kind other than 0 or 1 adds plugin.search_enabled, whose default of 1 leaves
            // existing plugins in search.
            default:
                db.execSQL(OpenCallback.SEARCH_ENABLED);
        }
    }
}
