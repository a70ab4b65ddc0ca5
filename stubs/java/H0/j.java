package H0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.sqlite's SupportSQLiteStatement: m = bindLong, y = bindNull, k = bindString,
 * b = executeUpdateDelete.
 */
public final class j {

    public final SupportSQLiteStatement statement;

    public j(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void m(int index, long value) {
        statement.bindLong(index, value);
    }

    public void y(int index) {
        statement.bindNull(index);
    }

    public void k(int index, String value) {
        statement.bindString(index, value);
    }

    public int b() {
        return statement.executeUpdateDelete();
    }
}
