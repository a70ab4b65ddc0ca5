package U0;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

/**
 * Stands for a merged class of static helpers: F = androidx.room.util.DBUtil.query(db, query,
 * maybeCopy false, no signal); h = kotlin.io.closeFinally.
 */
public final class B_2 {

    public static Cursor F(RoomDatabase db, C0.F_2 query) {
        return DBUtil.query(db, query, false, null);
    }

    public static void h(java.io.Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }
}
