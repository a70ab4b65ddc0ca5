package C0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Stands for androidx.room.SharedSQLiteStatement: a = acquire, e = release. */
public abstract class I_2 extends SharedSQLiteStatement {

    public I_2(RoomDatabase database) {
        super(database);
    }

    public final H0.j a() {
        return new H0.j(acquire());
    }

    public final void e(H0.j statement) {
        release(statement.statement);
    }
}
