package com.github.drabetra.unchained.data.local;

import app.db.queries.AutoMigrationImpl;
import app.db.queries.CacheDao;
import app.db.queries.KodiDeviceDao;
import app.db.queries.MemberAnnotationLoader;
import app.db.queries.OpenCallback;
import app.db.queries.RemoteDeviceDao;

import C0.p_2;
import C0.x_2;

import kotlin.jvm.internal.Intrinsics;

import G0.b_2;
import G0.d_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnchaineDB_Impl extends UnchaineDB {
    public volatile KodiDeviceDao kodiDeviceDao;

    public volatile MemberAnnotationLoader pluginDao;

    public volatile CacheDao repositoryDao;

    public volatile RemoteDeviceDao remoteDeviceDao;

    // Tracks changes on all tables of the database.
    @Override
    public final x_2 d() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new x_2(this, shadowTablesMap, viewTables, "host_regex", "kodi_device", "repository", "repository_info", "plugin", "plugin_version", "remote_device", "remote_service");
    }

    @Override
    public final d_2 e(p_2 config) {
        B0.k_2 callback = new B0.k_2(config, new OpenCallback(this), "", "");
        Context context = config.a;
        Intrinsics.checkNotNullParameter(context, "context");
        b_2 openHelper = new b_2(context, config.b, callback, false, false);
        return config.c.b(openHelper);
    }

    // Automatic schema migrations from version 4 up to version 7.
    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        ArrayList list = new ArrayList();
        list.add(new AutoMigrationImpl(4, 5, 0));
        list.add(new AutoMigrationImpl(5, 6, 1));
        list.add(new AutoMigrationImpl(6, 7, 2));
        return list;
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap map = new HashMap();
        map.put(KodiDeviceDao.class, Collections.emptyList());
        map.put(MemberAnnotationLoader.class, Collections.emptyList());
        map.put(CacheDao.class, Collections.emptyList());
        map.put(RemoteDeviceDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final KodiDeviceDao getKodiDeviceDao() {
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
