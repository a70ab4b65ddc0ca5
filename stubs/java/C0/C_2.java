package C0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for androidx.room.RoomDatabase under its short name: the generated database overrides the
 * short hooks (d = createInvalidationTracker, e = createOpenHelper, f = getAutoMigrations,
 * h = getRequiredAutoMigrationSpecs, i = getRequiredTypeConverters); c, o and j are
 * beginTransaction, setTransactionSuccessful and endTransaction.
 */
public abstract class C_2 extends RoomDatabase {

    public abstract x_2 d();

    public abstract G0.d_2 e(p_2 config);

    public List f(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    public Set h() {
        return new HashSet();
    }

    public Map i() {
        return new HashMap();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void j() {
        endTransaction();
    }

    /** What the generated open callback does in onOpen: keeps the database and starts the tracker. */
    public final void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new p_2(config)).a;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return f(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return h();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        return i();
    }
}
