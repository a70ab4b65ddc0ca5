package C0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for androidx.room.DatabaseConfiguration: a is the context, b the database name and c the
 * open-helper factory (b = create).
 */
public final class p_2 {

    public final Context a;
    public final String b;
    public final Factory c;
    public final DatabaseConfiguration configuration;

    public p_2(DatabaseConfiguration config) {
        this.configuration = config;
        this.a = config.context;
        this.b = config.name;
        this.c = new Factory(config.sqliteOpenHelperFactory);
    }

    /** SupportSQLiteOpenHelper.Factory. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public G0.d_2 b(G0.b_2 configuration) {
            return new G0.d_2(factory.create(configuration.a));
        }
    }
}
