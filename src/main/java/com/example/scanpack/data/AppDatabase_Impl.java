/*
 * Room's runtime side of AppDatabase: it creates the shipment_records schema, opens SQLite, tracks
 * writes to that table and hands out the DAO. createOpenHelper wraps a RoomOpenHelper delegate for
 * schema version 1. onOpen keeps the connection and starts the invalidation tracker, which is what
 * lets LiveData queries rerun after writes. The DAO is created once, lazily, under the instance
 * lock.
 */
package com.example.scanpack.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generated implementation for AppDatabase, written in Room's generated style because no
 * annotation processor runs in this build. Room's builder finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile ShipmentDao _shipmentDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The identity hash passed here must match the one createAllTables stores in
        // room_master_table; otherwise Room treats the file as a different schema when it opens
        // it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Columns whose Kotlin type is not nullable are NOT NULL; remoteId may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shipment_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `waybill` TEXT NOT NULL, `barcode` TEXT NOT NULL, `productName` TEXT NOT NULL, `note` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `photoUris` TEXT NOT NULL, `photoHashes` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `remoteId` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e07ad95a64515512f171c9819e709ff')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `shipment_records`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the open connection on RoomDatabase, then starts change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "1e07ad95a64515512f171c9819e709ff", "1e07ad95a64515512f171c9819e709ff");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Names the tables whose writes notify observers such as getAllLive.
        return new InvalidationTracker(this, "shipment_records");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, like other blocking database work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction rolls the delete back unless setTransactionSuccessful was reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `shipment_records`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by DAO class: the converters ShipmentDao_Impl says it needs.
        _typeConvertersMap.put(ShipmentDao.class, ShipmentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ShipmentDao shipmentDao() {
        // The volatile read skips the lock once the DAO exists, and the second null check inside
        // the lock stops two threads from each creating one.
        if (_shipmentDao != null) {
            return _shipmentDao;
        } else {
            synchronized (this) {
                if (_shipmentDao == null) {
                    _shipmentDao = new ShipmentDao_Impl(this);
                }
                return _shipmentDao;
            }
        }
    }
}
