package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Shipment Upload Request
 */
data class ShipmentUploadRequest(
    @SerializedName("waybill")
    val waybill: String,
    
    @SerializedName("barcode")
    val barcode: String,
    
    @SerializedName("productName")
    val productName: String,
    
    @SerializedName("note")
    val note: String,
    
    @SerializedName("timestamp")
    val timestamp: Long,
    
    @SerializedName("photoUris")
    val photoUris: List<String>,
    
    @SerializedName("photoHashes")
    val photoHashes: List<String>,
    
    @SerializedName("deviceId")
    val deviceId: String
)
