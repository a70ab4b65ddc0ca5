package database;

import androidx.room.RoomSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery under the name the remote-device code uses: acquire with
 * the argument count first, bindNull and bindInt on the same query as C0.F_2.
 */
public final class SqlQuery extends C0.F_2 {

    private SqlQuery(RoomSQLiteQuery query) {
        super(query);
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindInt(int index, int value) {
        query.bindLong(index, value);
    }
}
