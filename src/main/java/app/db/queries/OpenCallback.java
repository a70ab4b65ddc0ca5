/*
 * Tells Room's open helper how to build, tear down and check the version 7 schema. createAllTables
 * replays the version 4 statements and then the three later steps that AutoMigrationImpl also
 * runs, so new and migrated databases use one set of statements. dropAllTables walks TABLES.
 * onValidateSchema checks each table in TABLES against the column list at the same index in
 * COLUMNS. onOpen turns on foreign keys before handing the database to UnchaineDB_Impl.
 */
package app.db.queries;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

/** The open helper's delegate for schema version 7: creates, drops and validates the tables. */
public final class OpenCallback extends RoomOpenHelper.Delegate {

    /**
     * Because id is AUTOINCREMENT, SQLite does not hand out the id of a deleted device again.
     * remote_service rows refer to this id.
     */
    public static final String REMOTE_DEVICE = "CREATE TABLE IF NOT EXISTS `remote_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `is_default` INTEGER NOT NULL)";
    /**
     * With the key (device_id, type), a device holds at most one service of each type. Deleting a
     * device removes its services through ON DELETE CASCADE, which SQLite enforces only while
     * foreign_keys is on.
     */
    public static final String REMOTE_SERVICE = "CREATE TABLE IF NOT EXISTS `remote_service` (`device_id` INTEGER NOT NULL, `service_name` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `type` INTEGER NOT NULL, `service_default` INTEGER NOT NULL, PRIMARY KEY(`device_id`, `type`), FOREIGN KEY(`device_id`) REFERENCES `remote_device`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)";
    /**
     * Existing plugin rows get search_enabled 1. The column has no NOT NULL, so it can still hold
     * null, which RepositoryKey's Boolean? field allows.
     */
    public static final String SEARCH_ENABLED = "ALTER TABLE `plugin` ADD COLUMN `search_enabled` INTEGER DEFAULT 1";

    /** The tables in creation order, each with the columns the DAOs read and write. */
    public static final String[] TABLES = {"host_regex", "kodi_device", "repository", "repository_info", "plugin", "plugin_version", "remote_device", "remote_service"};
    /**
     * Must stay parallel to TABLES: row i lists the columns required in TABLES[i], so row 1 holds
     * kodi_device's six columns. Only the presence of a column is checked, not its type or key.
     */
    static final String[][] COLUMNS = {
        {"regex", "type"},
        {"name", "ip", "port", "username", "password", "is_default"},
        {"link"},
        {"link", "version", "name", "description", "author"},
        {"repository", "plugin_name", "search_enabled"},
        {"plugin_repository", "plugin", "version", "engine", "plugin_link"},
        {"id", "name", "address", "is_default"},
        {"device_id", "service_name", "port", "username", "password", "type", "service_default"},
    };

    /** The schema of version 4; versions 5 to 7 add remote_device, remote_service and plugin.search_enabled. */
    public static final String[] VERSION_4 = {
        "CREATE TABLE IF NOT EXISTS `host_regex` (`regex` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`regex`))",
        "CREATE TABLE IF NOT EXISTS `kodi_device` (`name` TEXT NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `is_default` INTEGER NOT NULL, PRIMARY KEY(`name`))",
        "CREATE TABLE IF NOT EXISTS `repository` (`link` TEXT NOT NULL, PRIMARY KEY(`link`))",
        "CREATE TABLE IF NOT EXISTS `repository_info` (`link` TEXT NOT NULL, `version` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`link`), FOREIGN KEY(`link`) REFERENCES `repository`(`link`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE TABLE IF NOT EXISTS `plugin` (`repository` TEXT NOT NULL, `plugin_name` TEXT NOT NULL, PRIMARY KEY(`repository`, `plugin_name`), FOREIGN KEY(`repository`) REFERENCES `repository`(`link`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE TABLE IF NOT EXISTS `plugin_version` (`plugin_repository` TEXT NOT NULL, `plugin` TEXT NOT NULL, `version` REAL NOT NULL, `engine` REAL NOT NULL, `plugin_link` TEXT NOT NULL, PRIMARY KEY(`plugin_repository`, `plugin`, `version`), FOREIGN KEY(`plugin_repository`, `plugin`) REFERENCES `plugin`(`repository`, `plugin_name`) ON UPDATE NO ACTION ON DELETE CASCADE)",
    };

    private final UnchaineDB_Impl database;

    public OpenCallback(UnchaineDB_Impl database) {
        // Passes 7 as the schema version that this delegate creates and validates.
        super(7);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Creates the tables in VERSION_4 order, then remote_device before remote_service, which
        // refers to it.
        for (String sql : VERSION_4) {
            db.execSQL(sql);
        }
        db.execSQL(REMOTE_DEVICE);
        db.execSQL(REMOTE_SERVICE);
        // Even a fresh plugin table gets search_enabled through ALTER, so it ends with the same
        // column definition as a migrated one.
        db.execSQL(SEARCH_ENABLED);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row however often it runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS skips tables that an older file never had. room_master_table is not in TABLES,
        // so it is left in place.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Before any migration step runs, DBUtil drops Room's FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Stops at the first missing column. For example, a version 6 file, whose plugin table
        // lacks search_enabled, fails with "plugin lacks column search_enabled" followed by the
        // table found.
        for (int i = 0; i < TABLES.length; i++) {
            TableInfo found = TableInfo.read(db, TABLES[i]);
            for (String column : COLUMNS[i]) {
                if (!found.columns.containsKey(column)) {
                    return new RoomOpenHelper.ValidationResult(false, TABLES[i] + " lacks column " + column + ". Found:\n" + found);
                }
            }
        }
        // Every listed column is present. Extra columns do not fail this check.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
