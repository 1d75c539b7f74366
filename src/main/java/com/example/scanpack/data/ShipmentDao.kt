/*
 * Room queries over shipment_records. Every read returns the newest timestamp first. getUnsynced
 * takes every row whose status is not 'SYNCED', and getAllLive returns LiveData that reruns when
 * the table changes.
 */
package com.example.scanpack.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ShipmentDao {

    /** Returns the row id that SQLite assigned. */
    @Insert
    suspend fun insert(record: ShipmentRecord): Long

    /**
     * A null remoteId stores NULL, and an id that matches no row changes nothing.
     */
    @Query("UPDATE shipment_records SET syncStatus = :status, remoteId = :remoteId WHERE id = :id")
    suspend fun updateSyncStatus(id: Long, status: String, remoteId: Long?)

    @Query("SELECT * FROM shipment_records ORDER BY timestamp DESC")
    suspend fun getAll(): List<ShipmentRecord>

    @Query("SELECT * FROM shipment_records ORDER BY timestamp DESC")
    fun getAllLive(): LiveData<List<ShipmentRecord>>

    @Query("SELECT * FROM shipment_records WHERE syncStatus != 'SYNCED' ORDER BY timestamp DESC")
    suspend fun getUnsynced(): List<ShipmentRecord>
}
