package C0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands for androidx.room.RoomSQLiteQuery (final, so wrapped): b = acquire with the argument count
 * first, m = bindLong, h = release.
 */
public class F_2 implements SupportSQLiteQuery {

    public final RoomSQLiteQuery query;

    public F_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static F_2 b(int argCount, String sql) {
        return new F_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public final void m(int index, long value) {
        query.bindLong(index, value);
    }

    public final void h() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }
}
