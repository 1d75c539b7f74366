package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Waybill Check Response
 */
data class WaybillCheckResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("exists")
    val exists: Boolean
)
