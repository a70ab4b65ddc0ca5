package com.github.drabetra.unchained.data.local;

import app.db.queries.CacheDao;
import app.db.queries.KodiDeviceDao;
import app.db.queries.MemberAnnotationLoader;
import app.db.queries.RemoteDeviceDao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The app's Room database, schema version 7 (auto-migrated from 4). UnchaineDB_Impl is its
 * generated implementation; Room.databaseBuilder finds it by name.
 */
public abstract class UnchaineDB extends RoomDatabase {

    public abstract KodiDeviceDao getKodiDeviceDao();

    public abstract MemberAnnotationLoader getPluginDao();

    public abstract RemoteDeviceDao getRemoteDeviceDao();

    public abstract CacheDao getRepositoryDao();

    /** What the open helper's delegate does in onOpen: keeps the database and starts the tracker. */
    public final void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : app.db.queries.OpenCallback.TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
