package app.db.queries;

import androidx.room.SharedSQLiteStatement;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/**
 * The host-regex DAO's shared statements, by kind: 3 clears the table, 4 to 8 clear the regexes of
 * one type (bound as the only argument).
 */
public final class DatabaseStatement extends SharedSQLiteStatement {
    public final int kind;

    public DatabaseStatement(UnchaineDB_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 3 ? "DELETE FROM host_regex" : "DELETE FROM host_regex WHERE type = ?";
    }
}
