package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Shipment Upload Response
 * data is untyped: the caller reads "id" from it as a map.
 */
data class ShipmentUploadResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("data")
    val data: Any? = null
)
