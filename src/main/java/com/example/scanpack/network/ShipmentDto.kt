package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Shipment DTO (Data Transfer Object) - 運送資料格式
 * 與後端 API 交換的資料結構
 */
data class ShipmentDto(
    @SerializedName("id")
    val id: Long,                          // ID
    
    @SerializedName("waybill")
    val waybill: String,                   // 運單號
    
    @SerializedName("barcode")
    val barcode: String,                   // 條碼
    
    @SerializedName("productName")
    val productName: String,               // 商品名稱
    
    @SerializedName("note")
    val note: String,                      // 運送備註
    
    @SerializedName("timestamp")
    val timestamp: Long,                   // 時間戳記
    
    @SerializedName("photoUris")
    val photoUris: List<String>,           // 照片 URI 列表
    
    @SerializedName("photoHashes")
    val photoHashes: List<String>,         // 照片雜湊值列表
    
    @SerializedName("deviceId")
    val deviceId: String                   // 裝置識別碼
)
