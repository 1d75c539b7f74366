/*
 * Room database holding the shipment_records table, reached through one lazily built instance per
 * process. getInstance checks the volatile field twice, the second time under a lock, so
 * concurrent first calls build only one instance. The application context is passed so the
 * instance does not hold an activity.
 */
package com.example.scanpack.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [ShipmentRecord::class], version = 1)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun shipmentDao(): ShipmentDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** One database per process. */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "scanpack.db"
                ).build().also { instance = it }
            }
    }
}
