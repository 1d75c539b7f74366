package com.example.scanpack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 本地发货记录
 * The constructor order is the one ShipmentDao_Impl calls when it reads a row.
 */
@Entity(tableName = "shipment_records")
data class ShipmentRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val waybill: String,
    val barcode: String,
    val productName: String,
    val note: String,
    val timestamp: Long = System.currentTimeMillis(),
    val photoUris: List<String>,
    val photoHashes: List<String>,
    val syncStatus: String = "PENDING",
    val remoteId: Long? = null
)
