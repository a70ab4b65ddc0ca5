/*
 * Runs one prepared Room query on demand and turns its cursor rows into Java objects, as a
 * Callable so the caller chooses the thread. The constructor only stores the DAO, the statement
 * and the kind, and call() does all the work: it reads dao.database, runs the statement through
 * DBUtil.query and maps the rows. The results are a list of LinkEntity, a single LinkEntity or
 * null, a map from PluginKey to RepositoryKey lists, a map from RepositoryKey to PluginEntry
 * lists, or a flat PluginEntry list. Each call ends by releasing the statement, so one statement
 * serves one run.
 */
package app.db.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.entities.LinkEntity;
import app.db.entities.PluginEntry;
import app.db.entities.PluginKey;
import app.db.entities.RepositoryKey;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several read queries chosen by kind. Kinds 0 to 6 have their own branch, and any
 * other value gets the flat PluginEntry list. Each branch closes the cursor and then calls release() on
 * the statement in a finally block, so both happen even when a column read throws.
 */
public final class QueryCallable implements Callable {
    /**
     * Picks the row mapping in call(). Values 0 to 6 select a branch, and anything else, negative
     * numbers included, falls to the flat PluginEntry list.
     */
    public final int kind;
    /**
     * Only its database field is read here, and every branch casts it to UnchaineDB_Impl, so a DAO
     * holding another database type makes call() throw ClassCastException before any query runs.
     */
    public final CacheDao dao;
    /**
     * Every branch releases this statement in its finally block, so the caller should not bind or
     * run it again after call().
     */
    public final RoomSQLiteQuery statement;

    /**
     * The arguments come in the order dao, statement, kind, unlike the field order. The kind is
     * not checked here, so an unexpected value only shows up later as the default mapping.
     */
    public QueryCallable(CacheDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                // The false flag tells DBUtil not to copy the cursor into memory first, and the
                // null passes no cancellation signal, so rows are read from the live cursor while
                // the loop runs.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Throws IllegalArgumentException when the result has no link column, and the
                    // finally block still closes the cursor and releases the statement.
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    // getCount() presizes the list to the row count, so an empty result gives an
                    // empty list, never null.
                    ArrayList links = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL link still produces a LinkEntity holding null instead of skipping
                        // the row, so the list length always equals the row count.
                        links.add(new LinkEntity(cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex)));
                    }
                    return links;
                } finally {
                    cursor.close();
                    // release() hands the RoomSQLiteQuery back to Room's internal pool, so nothing
                    // after this point may use query.
                    query.release();
                }
            }
            case 1: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Starts as null so that a query with no rows returns null rather than a
                    // LinkEntity.
                    Object obj = null;
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    // Only the first row is read, and any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(linkIndex)) {
                            obj = cursor.getString(linkIndex);
                        }
                        // obj first holds the string and is then replaced by the wrapper. A first
                        // row whose link is NULL therefore returns LinkEntity(null), which a
                        // caller can tell apart from the plain null returned for no rows.
                        obj = new LinkEntity((String) obj);
                    }
                    return obj;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Maps rows exactly as kind 0 does, so a change to one link-list branch needs the same
            // change in the other.
            case 2: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    ArrayList links = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        links.add(new LinkEntity(cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex)));
                    }
                    return links;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 3: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int repositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repository");
                    int pluginNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_name");
                    int searchEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_enabled");
                    // LinkedHashMap keeps the keys in the order in which each PluginKey first
                    // appears in the cursor, so the row order of the query carries into the map.
                    LinkedHashMap map = new LinkedHashMap();
                    while (cursor.moveToNext()) {
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        // Read as a double with no isNull check, unlike the string columns beside
                        // it.
                        double version = cursor.getDouble(versionIndex);
                        PluginKey pluginKey = new PluginKey(version, link, cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex));
                        // Rows are grouped under equal PluginKey values as PluginKey's equals and
                        // hashCode define them. For example, rows (A, r1), (A, r2) and (B with all
                        // three repository columns NULL) give {A: [r1, r2], B: []}.
                        List repositories = map.containsKey(pluginKey) ? (List) map.get(pluginKey) : new ArrayList();
                        // The put runs on every row, even when the key is already there, so a key
                        // whose rows carry no repository data still appears in the map with an
                        // empty list.
                        map.put(pluginKey, repositories);
                        // A row with all three repository columns NULL adds no RepositoryKey. One
                        // non-null column among them is enough to add one, with the other fields
                        // set to null.
                        if (!cursor.isNull(repositoryIndex) || !cursor.isNull(pluginNameIndex) || !cursor.isNull(searchEnabledIndex)) {
                            Integer searchEnabled = null;
                            String repository = cursor.isNull(repositoryIndex) ? null : cursor.getString(repositoryIndex);
                            String pluginName = cursor.isNull(pluginNameIndex) ? null : cursor.getString(pluginNameIndex);
                            if (!cursor.isNull(searchEnabledIndex)) {
                                searchEnabled = cursor.getInt(searchEnabledIndex);
                            }
                            // search_enabled maps 0 to false, any other integer to true (2 gives
                            // true) and NULL to null, so the Boolean has three states.
                            repositories.add(new RepositoryKey(repository, pluginName, searchEnabled == null ? null : Boolean.valueOf(searchEnabled != 0)));
                        }
                    }
                    return map;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Maps rows exactly as kind 3 does, so the grouped branches must be changed together
            // whenever their columns change.
            case 4: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int repositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repository");
                    int pluginNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_name");
                    int searchEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_enabled");
                    LinkedHashMap map = new LinkedHashMap();
                    while (cursor.moveToNext()) {
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        double version = cursor.getDouble(versionIndex);
                        PluginKey pluginKey = new PluginKey(version, link, cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex));
                        List repositories = map.containsKey(pluginKey) ? (List) map.get(pluginKey) : new ArrayList();
                        map.put(pluginKey, repositories);
                        if (!cursor.isNull(repositoryIndex) || !cursor.isNull(pluginNameIndex) || !cursor.isNull(searchEnabledIndex)) {
                            Integer searchEnabled = null;
                            String repository = cursor.isNull(repositoryIndex) ? null : cursor.getString(repositoryIndex);
                            String pluginName = cursor.isNull(pluginNameIndex) ? null : cursor.getString(pluginNameIndex);
                            if (!cursor.isNull(searchEnabledIndex)) {
                                searchEnabled = cursor.getInt(searchEnabledIndex);
                            }
                            repositories.add(new RepositoryKey(repository, pluginName, searchEnabled == null ? null : Boolean.valueOf(searchEnabled != 0)));
                        }
                    }
                    return map;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // This is the third copy of the kind 3 mapping, with the same grouping and the same
            // null rules.
            case 5: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int repositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repository");
                    int pluginNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_name");
                    int searchEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_enabled");
                    LinkedHashMap map = new LinkedHashMap();
                    while (cursor.moveToNext()) {
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        double version = cursor.getDouble(versionIndex);
                        PluginKey pluginKey = new PluginKey(version, link, cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex));
                        List repositories = map.containsKey(pluginKey) ? (List) map.get(pluginKey) : new ArrayList();
                        map.put(pluginKey, repositories);
                        if (!cursor.isNull(repositoryIndex) || !cursor.isNull(pluginNameIndex) || !cursor.isNull(searchEnabledIndex)) {
                            Integer searchEnabled = null;
                            String repository = cursor.isNull(repositoryIndex) ? null : cursor.getString(repositoryIndex);
                            String pluginName = cursor.isNull(pluginNameIndex) ? null : cursor.getString(pluginNameIndex);
                            if (!cursor.isNull(searchEnabledIndex)) {
                                searchEnabled = cursor.getInt(searchEnabledIndex);
                            }
                            repositories.add(new RepositoryKey(repository, pluginName, searchEnabled == null ? null : Boolean.valueOf(searchEnabled != 0)));
                        }
                    }
                    return map;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Groups the other way round from kinds 3 to 5: each RepositoryKey maps to the
            // PluginEntry rows that came with it.
            case 6: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int repositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repository");
                    int pluginNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_name");
                    int searchEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_enabled");
                    int pluginRepositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_repository");
                    int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int engineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "engine");
                    int pluginLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_link");
                    LinkedHashMap map = new LinkedHashMap();
                    while (cursor.moveToNext()) {
                        // Reset to null on every row, so a row whose plugin_link is NULL never
                        // carries over the link from the row before.
                        String pluginLink = null;
                        // search_enabled gets the same three-way mapping as in kind 3: NULL stays
                        // null, 0 becomes false and any other value becomes true.
                        RepositoryKey repositoryKey = new RepositoryKey(cursor.isNull(repositoryIndex) ? null : cursor.getString(repositoryIndex), cursor.isNull(pluginNameIndex) ? null : cursor.getString(pluginNameIndex), cursor.isNull(searchEnabledIndex) ? null : cursor.getInt(searchEnabledIndex) == 0 ? Boolean.valueOf(false) : Boolean.valueOf(true));
                        // Grouping relies on RepositoryKey's equals and hashCode, and a repository
                        // whose rows have all five plugin columns NULL maps to an empty list.
                        List plugins = map.containsKey(repositoryKey) ? (List) map.get(repositoryKey) : new ArrayList();
                        map.put(repositoryKey, plugins);
                        // Any one of the five plugin columns being non-null is enough to add a
                        // PluginEntry, with its missing strings set to null.
                        if (!cursor.isNull(pluginRepositoryIndex) || !cursor.isNull(pluginIndex) || !cursor.isNull(versionIndex) || !cursor.isNull(engineIndex) || !cursor.isNull(pluginLinkIndex)) {
                            String pluginRepository = cursor.isNull(pluginRepositoryIndex) ? null : cursor.getString(pluginRepositoryIndex);
                            String plugin = cursor.isNull(pluginIndex) ? null : cursor.getString(pluginIndex);
                            // version and engine are read as floats here and in the default
                            // branch, while kinds 3 to 5 read version as a double. Only the string
                            // columns go through isNull.
                            float version = cursor.getFloat(versionIndex);
                            float engine = cursor.getFloat(engineIndex);
                            if (!cursor.isNull(pluginLinkIndex)) {
                                pluginLink = cursor.getString(pluginLinkIndex);
                            }
                            plugins.add(new PluginEntry(pluginRepository, plugin, version, engine, pluginLink));
                        }
                    }
                    return map;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Reached for every kind outside 0 to 6.
            default: {
                UnchaineDB_Impl database = (UnchaineDB_Impl) dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int pluginRepositoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_repository");
                    int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int engineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "engine");
                    int pluginLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin_link");
                    // Presized like the link lists. Each row gives one PluginEntry, with no
                    // grouping and no row skipped.
                    ArrayList plugins = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        plugins.add(new PluginEntry(cursor.isNull(pluginRepositoryIndex) ? null : cursor.getString(pluginRepositoryIndex), cursor.isNull(pluginIndex) ? null : cursor.getString(pluginIndex), cursor.getFloat(versionIndex), cursor.getFloat(engineIndex), cursor.isNull(pluginLinkIndex) ? null : cursor.getString(pluginLinkIndex)));
                    }
                    // An empty cursor returns an empty list rather than null.
                    return plugins;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
