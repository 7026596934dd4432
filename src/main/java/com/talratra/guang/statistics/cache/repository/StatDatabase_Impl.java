package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.StatDaoImpl;
import unnamed.StatEventDao;

/**
 * Room's implementation of StatDatabase, written by hand in the form room-compiler gives it (the project builds
 * without the annotation processor): creates table table_stat_event and hands out StatDaoImpl.
 */
public final class StatDatabase_Impl extends StatDatabase {

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `table_stat_event` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT, `event_name` TEXT, "
            + "`content` TEXT, `stat_cache_time` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL, "
            + "`uploaded` INTEGER NOT NULL)";

    private volatile StatEventDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_stat_event`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "stat_event_v1", "stat_event_v1");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(helper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "table_stat_event");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `table_stat_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StatEventDao statDao() {
        if (statDao != null) {
            return statDao;
        }
        synchronized (this) {
            if (statDao == null) {
                statDao = new StatDaoImpl(this);
            }
            return statDao;
        }
    }
}
