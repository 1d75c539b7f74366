package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Shipment List Data
 */
data class ShipmentListData(
    @SerializedName("shipments")
    val shipments: List<ShipmentDto>
)
