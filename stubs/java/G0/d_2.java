package G0;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stands for androidx.sqlite's SupportSQLiteOpenHelper (a is the real one). */
public final class d_2 {

    public final SupportSQLiteOpenHelper a;

    public d_2(SupportSQLiteOpenHelper helper) {
        this.a = helper;
    }
}
