/*
 * Tests UnchaineDB, the Room database from the singleton component, with hand-written SQL and its
 * DAOs' query callables. Rows are seeded with raw execSQL on the writable database. They are read
 * back with CoroutinesRoom.execute through QueryCallable or DaoCallable, whose integer argument
 * picks the result shape: a list, one row or null, a single value, or a map of grouped rows. One
 * test first writes a version-4 file by hand to check that opening migrates it to version 7 with
 * its rows kept.
 */
package com.github.drabetra.unchained.data.local

import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.db.entities.LinkEntity
import app.db.entities.PluginEntry
import app.db.entities.PluginKey
import app.db.entities.RepositoryKey
import app.db.queries.CacheDao
import app.db.queries.DaoCallable
import app.db.queries.OpenCallback
import app.db.queries.QueryCallable
import app.db.queries.RemoteDeviceDao
import app.db.queries.UpdateEnabledCallable
import com.github.drabetra.unchained.base.UnchainedApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnchaineDBTest {

    private val app = RuntimeEnvironment.getApplication() as UnchainedApplication
    private val component get() = app.singletonComponent

    /**
     * The database comes from the provider on each call, and the first test asserts that the
     * provider's DAO is the same object as this database's repositoryDao.
     */
    private fun db() = component.databaseProvider.get() as UnchaineDB

    /**
     * Runs after each test, so the database handle that db() opened is released.
     */
    @After
    fun close() = db().close()

    /**
     * Runs each statement in turn on the writable database, outside the DAOs, so tests can seed
     * tables with plain INSERTs.
     */
    private fun exec(vararg sql: String) = db().openHelper.writableDatabase.let { w -> sql.forEach(w::execSQL) }

    /**
     * Runs sql with no bound arguments and the transaction flag false, returning whatever shape
     * kind selects inside QueryCallable. The result is untyped, so callers compare it with
     * assertEquals or cast it.
     */
    private fun query(dao: CacheDao, kind: Int, sql: String) =
        runBlocking { CoroutinesRoom.execute(dao.db, false, CancellationSignal(), QueryCallable(dao, RoomSQLiteQuery.acquire(sql, 0), kind)) }

    /**
     * Joins each repository_info row to its plugins and keeps only plugins whose search_enabled is
     * 1.
     */
    private val searchSql = "SELECT * FROM repository_info JOIN plugin ON plugin.repository = repository_info.link WHERE plugin.search_enabled = 1"

    @Test
    fun searchJoinAndEnabledUpdate() {
        val dao = component.repositoryDaoProvider.get() as CacheDao
        assertSame(dao, db().repositoryDao)
        // Opening the database must leave the schema at version 7, the same version the migration
        // test expects.
        assertEquals(7, db().openHelper.writableDatabase.version)
        // The third INSERT leaves search_enabled at its column default, and the fourth sets it to
        // 0 for p2 and p3. p1 is later read back as true, so the default counts as enabled.
        exec(
            "INSERT INTO repository VALUES ('a'), ('b')",
            "INSERT INTO repository_info VALUES ('a', 1.5, 'A', 'first', 'me'), ('b', 2.0, 'B', 'second', 'you')",
            "INSERT INTO plugin (repository, plugin_name) VALUES ('a', 'p1')",
            "INSERT INTO plugin VALUES ('a', 'p2', 0), ('b', 'p3', 0)"
        )
        val infoA = PluginKey(1.5, "a", "A", "first", "me")
        // Kind 5 groups the join by repository_info row. Only a's p1 passes the filter, so b has
        // no entry at all.
        assertEquals(mapOf(infoA to listOf(RepositoryKey("a", "p1", true))), query(dao, 5, searchSql))

        // Runs with the transaction flag set and turns search on for repository b, so p3 now
        // matches the search query.
        runBlocking { CoroutinesRoom.execute(dao.db, true, UpdateEnabledCallable(dao, true, "b")) }
        val found = query(dao, 5, searchSql) as Map<*, *>
        // The map's keys are the repository_info rows that search reads the links from.
        assertEquals(listOf("a", "b"), found.keys.map { (it as PluginKey).link })
        // After the update, b's entry lists p3 with search enabled.
        assertEquals(listOf(RepositoryKey("b", "p3", true)), found[PluginKey(2.0, "b", "B", "second", "you")])
    }

    @Test
    fun queryKinds() {
        val dao = db().repositoryDao
        exec(
            "INSERT INTO repository VALUES ('a'), ('b')",
            "INSERT INTO plugin VALUES ('a', 'p1', NULL), ('b', 'p2', 1)",
            "INSERT INTO plugin_version VALUES ('a', 'p1', 1.0, 4.5, 'http://a/p1')"
        )
        // Kind 0 returns every row as a list, here in insertion order.
        assertEquals(listOf(LinkEntity("a"), LinkEntity("b")), query(dao, 0, "SELECT * FROM repository"))
        // Kind 1 returns the one matching row, or null when none matches, as the next line checks.
        assertEquals(LinkEntity("b"), query(dao, 1, "SELECT * FROM repository WHERE link = 'b'"))
        assertNull(query(dao, 1, "SELECT * FROM repository WHERE link = 'c'"))
        val version = PluginEntry("a", "p1", 1.0f, 4.5f, "http://a/p1")
        // A plugin without versions maps to an empty list; a null search_enabled stays null.
        assertEquals(
            mapOf(RepositoryKey("a", "p1", null) to listOf(version), RepositoryKey("b", "p2", true) to emptyList<PluginEntry>()),
            query(dao, 6, "SELECT * FROM plugin LEFT JOIN plugin_version ON plugin_version.plugin_repository = plugin.repository AND plugin_version.plugin = plugin.plugin_name")
        )
        // Kind 7 returns the plugin_version rows as a list.
        assertEquals(listOf(version), query(dao, 7, "SELECT * FROM plugin_version"))
    }

    @Test
    fun remoteDevicesWithTheirServices() {
        val dao = component.remoteDeviceDaoProvider.get() as RemoteDeviceDao
        // Device ids follow insertion order (tv 1, pc 2, nas 3), and the first column of each
        // remote_service row refers to them.
        exec(
            "INSERT INTO remote_device (name, address, is_default) VALUES ('tv', '10.0.0.2', 1), ('pc', '10.0.0.3', 0), ('nas', '10.0.0.4', 0)",
            "INSERT INTO remote_service VALUES (1, 'kodi', 8080, 'kodi', 'pw', 0, 1), (1, 'other', 9000, NULL, NULL, 2, 0), (2, 'vlc', 8081, NULL, NULL, 1, 0)"
        )
        val tv = RemoteDevice(1, "tv", "10.0.0.2", true)
        val pc = RemoteDevice(2, "pc", "10.0.0.3", false)
        val kodi = RemoteService(1, "kodi", 8080, "kodi", "pw", 0, true)
        val vlc = RemoteService(2, "vlc", 8081, null, null, 1, false)
        val all = "SELECT * FROM remote_device LEFT JOIN remote_service ON remote_device.id = remote_service.device_id"
        // DaoCallable kind 0 groups the LEFT JOIN by device, each mapping to its services in row
        // order. nas has no service, so it maps to an empty list.
        val everything = runBlocking { CoroutinesRoom.execute(dao.database, false, CancellationSignal(), DaoCallable(dao, RoomSQLiteQuery.acquire(all, 0), 0)) }
        assertEquals(
            mapOf(tv to listOf(kodi, RemoteService(1, "other", 9000, null, null, 2, false)), pc to listOf(vlc), RemoteDevice(3, "nas", "10.0.0.4", false) to emptyList<RemoteService>()),
            everything
        )

        // The filter loadDevices builds: services of types 0 and 1 only.
        val builder = StringBuilder("$all WHERE remote_service.type IN (")
        // Adds two placeholders, one for each type value bound below.
        appendPlaceholders(builder, 2)
        val filtered = RoomSQLiteQuery.acquire(builder.append(")").toString(), 2)
        filtered.bindLong(1, 0)
        filtered.bindLong(2, 1)
        // Kind 1 keeps only devices with a matching service. tv loses its type-2 service, and nas
        // drops out because nothing of it matches.
        assertEquals(mapOf(tv to listOf(kodi), pc to listOf(vlc)), runBlocking { CoroutinesRoom.execute(dao.database, false, CancellationSignal(), DaoCallable(dao, filtered, 1)) })

        // Looks up a device id by rowid. Kind 3 returns that single value, here 2 for the second
        // inserted device.
        val byRow = RoomSQLiteQuery.acquire("SELECT id FROM remote_device WHERE rowid = ?", 1)
        byRow.bindLong(1, 2)
        assertEquals(2, runBlocking { CoroutinesRoom.execute(dao.database, false, CancellationSignal(), DaoCallable(dao, byRow, 3)) })
    }

    @Test
    fun migratesFromVersion4KeepingRows() {
        // Builds the file at the path Room opens, using the version-4 schema and one row per
        // table, so the first db() call must migrate it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("unchained.db").apply { parentFile!!.mkdirs() }, null).use { old ->
            OpenCallback.VERSION_4.forEach(old::execSQL)
            old.execSQL("INSERT INTO repository VALUES ('a')")
            old.execSQL("INSERT INTO plugin VALUES ('a', 'p1')")
            old.execSQL("INSERT INTO plugin_version VALUES ('a', 'p1', 1.0, 4.5, 'http://a/p1')")
            // Setting the user version to 4 is what makes Room run its migrations from 4 when it
            // opens the file.
            old.version = 4
        }
        val dao = db().repositoryDao
        // Opening through db() has migrated the file up to version 7.
        assertEquals(7, db().openHelper.writableDatabase.version)
        // Plugins from before version 7 are searched by default.
        assertEquals(
            mapOf(RepositoryKey("a", "p1", true) to listOf(PluginEntry("a", "p1", 1.0f, 4.5f, "http://a/p1"))),
            query(dao, 6, "SELECT * FROM plugin JOIN plugin_version ON plugin_version.plugin_repository = plugin.repository AND plugin_version.plugin = plugin.plugin_name")
        )
        // These INSERTs succeed only if the migration created remote_device and remote_service
        // with these columns.
        exec("INSERT INTO remote_device (name, address, is_default) VALUES ('tv', '10.0.0.2', 1)", "INSERT INTO remote_service VALUES (1, 'kodi', 8080, NULL, NULL, 0, 1)")
    }
}
