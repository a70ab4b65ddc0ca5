package U0;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/** Stands for androidx.room.util.DBUtil: F = query(db, query, maybeCopy false, no signal). */
public final class B_2 {

    public static Cursor F(RoomDatabase db, C0.F_2 query) {
        return DBUtil.query(db, query, false, null);
    }
}
