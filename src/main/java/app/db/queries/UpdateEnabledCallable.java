package app.db.queries;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Writes the enabled flag for one link through the DAO's shared update statement, then returns
 * Unit.INSTANCE.
 */
public final class UpdateEnabledCallable implements Callable {
    public final String link;
    public final CacheDao dao;
    public final boolean enabled;

    public UpdateEnabledCallable(CacheDao dao, boolean enabled, String link) {
        this.dao = dao;
        this.enabled = enabled;
        this.link = link;
    }

    @Override
    public final Object call() {
        C0.C_2 database = (UnchaineDB_Impl) this.dao.database;
        C0.I_2 statement = (UpdateEnabledStatement) this.dao.updateEnabledStatement;
        H0.j acquire = statement.a();
        // The flag is bound as 1 or 0. A null link goes through y(2) instead of k.
        acquire.m(1, this.enabled ? 1 : 0);
        String link = this.link;
        if (link == null) {
            acquire.y(2);
        } else {
            acquire.k(2, link);
        }
        try {
            database.c();
            try {
                acquire.b();
                database.o();
                return Unit.INSTANCE;
            } finally {
                database.j();
            }
        } finally {
            // The handle goes back to the statement even when the write throws.
            statement.e(acquire);
        }
    }
}
