/*
 * Implements the Room database. It tracks changes on eight tables and opens SQLite through the
 * factory in the configuration, with OpenCallback wrapped in a RoomOpenHelper. It declares three
 * single-step automatic migrations and needs no migration specs or type converters. Each of the
 * four DAOs is created lazily on the first call to its getter and then reused. Creation is guarded
 * by double-checked locking on this database, so each DAO exists once per instance.
 */
package com.github.drabetra.unchained.data.local;

import app.db.queries.AutoMigrationImpl;
import app.db.queries.CacheDao;
import app.db.queries.KodiDeviceDao;
import app.db.queries.MemberAnnotationLoader;
import app.db.queries.OpenCallback;
import app.db.queries.RemoteDeviceDao;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnchaineDB_Impl extends UnchaineDB {
    /**
     * Null until the first getter call. Volatile so the unlocked fast path in each getter sees a
     * fully constructed DAO.
     */
    public volatile KodiDeviceDao kodiDeviceDao;

    public volatile MemberAnnotationLoader pluginDao;

    public volatile CacheDao repositoryDao;

    public volatile RemoteDeviceDao remoteDeviceDao;

    // Tracks changes on all tables of the database.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Both maps are empty because no shadow tables or views are declared. Only the table names
        // listed here are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "host_regex", "kodi_device", "repository", "repository_info", "plugin", "plugin_version", "remote_device", "remote_service");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The open helper calls back into OpenCallback through this RoomOpenHelper when the
        // database is created, opened or upgraded.
        RoomOpenHelper callback = new RoomOpenHelper(config, new OpenCallback(this), "", "");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration openHelper = new SupportSQLiteOpenHelper.Configuration(context, config.name, callback, false, false);
        // The helper itself comes from whichever factory the configuration carries, built from the
        // app context and the database name.
        return config.sqliteOpenHelperFactory.create(openHelper);
    }

    // Automatic schema migrations from version 4 up to version 7.
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Each step raises the version by one, so a database at version 4 passes through 5 and 6
        // to reach 7.
        ArrayList list = new ArrayList();
        list.add(new AutoMigrationImpl(4, 5, 0));
        list.add(new AutoMigrationImpl(5, 6, 1));
        list.add(new AutoMigrationImpl(6, 7, 2));
        return list;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set: none of the automatic migrations needs a spec object.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning it needs no type converters.
        HashMap map = new HashMap();
        map.put(KodiDeviceDao.class, Collections.emptyList());
        map.put(MemberAnnotationLoader.class, Collections.emptyList());
        map.put(CacheDao.class, Collections.emptyList());
        map.put(RemoteDeviceDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final KodiDeviceDao getKodiDeviceDao() {
        // Fast path without the lock. Otherwise the null check is repeated under the lock on this,
        // so concurrent first callers get the same instance.
        if (this.kodiDeviceDao != null) {
            return this.kodiDeviceDao;
        }
        synchronized (this) {
            if (this.kodiDeviceDao == null) {
                this.kodiDeviceDao = new KodiDeviceDao(this);
            }
            KodiDeviceDao dao = this.kodiDeviceDao;
            return dao;
        }
    }

    @Override
    public final MemberAnnotationLoader getPluginDao() {
        // Same double-checked creation as getKodiDeviceDao.
        if (this.pluginDao != null) {
            return this.pluginDao;
        }
        synchronized (this) {
            if (this.pluginDao == null) {
                this.pluginDao = new MemberAnnotationLoader(this);
            }
            MemberAnnotationLoader memberAnnotationLoader = this.pluginDao;
            return memberAnnotationLoader;
        }
    }

    @Override
    public final RemoteDeviceDao getRemoteDeviceDao() {
        // Same double-checked creation as getKodiDeviceDao.
        if (this.remoteDeviceDao != null) {
            return this.remoteDeviceDao;
        }
        synchronized (this) {
            if (this.remoteDeviceDao == null) {
                this.remoteDeviceDao = new RemoteDeviceDao(this);
            }
            RemoteDeviceDao dao = this.remoteDeviceDao;
            return dao;
        }
    }

    @Override
    public final CacheDao getRepositoryDao() {
        // Same double-checked creation as getKodiDeviceDao.
        if (this.repositoryDao != null) {
            return this.repositoryDao;
        }
        synchronized (this) {
            if (this.repositoryDao == null) {
                this.repositoryDao = new CacheDao(this);
            }
            CacheDao cacheDao = this.repositoryDao;
            return cacheDao;
        }
    }

}
