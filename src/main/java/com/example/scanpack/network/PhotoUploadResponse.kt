/*
 * Gson models of the photo upload reply: a success flag, a message and, when present, data holding
 * the photo's URL.
 */
package com.example.scanpack.network

import com.google.gson.annotations.SerializedName

/**
 * Photo Upload Response
 */
data class PhotoUploadResponse(
    @SerializedName("success")
    val success: Boolean,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("data")
    val data: PhotoUploadData? = null
)

data class PhotoUploadData(
    @SerializedName("photoUrl")
    val photoUrl: String
)
