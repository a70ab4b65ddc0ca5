package G0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stands for androidx.sqlite's SupportSQLiteOpenHelper.Configuration (a is the real one). */
public final class b_2 {

    public final SupportSQLiteOpenHelper.Configuration a;

    public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.a = new SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery);
    }
}
