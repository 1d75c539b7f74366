package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Shipment Query Response
 */
data class ShipmentQueryResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("data")
    val data: ShipmentListData? = null
)
