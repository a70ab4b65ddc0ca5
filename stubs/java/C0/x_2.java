package C0;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;

/** Stands for androidx.room.InvalidationTracker: the real tracker over the named tables. */
public class x_2 extends InvalidationTracker {

    public x_2(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
