/*
 * Binds a HostRegex to the insert that Room's EntityInsertionAdapter compiles from createQuery.
 * Because regex is the primary key of host_regex, inserting a known pattern again replaces its
 * type instead of failing.
 */
package app.db.queries;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entities.HostRegex;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/** The host-regex DAO's insertion adapter (kind 1): inserts or replaces one HostRegex row. */
public final class DatabaseAdapter extends EntityInsertionAdapter<HostRegex> {
    public final int kind;

    public DatabaseAdapter(UnchaineDB_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `host_regex` (`regex`,`type`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, HostRegex entity) {
        // Placeholders are 1-based and follow createQuery's column order: 1 is regex, 2 is type.
        statement.bindString(1, entity.getRegex());
        statement.bindLong(2, entity.getType());
    }
}
