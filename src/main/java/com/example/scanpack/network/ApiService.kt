/*
 * Retrofit endpoints relative to ApiClient's base URL: a waybill check, a multipart photo upload
 * with the waybill as a text part, and a JSON shipment upload. Wrapping results in Response means
 * non-2xx statuses come back as values, while network failures still throw.
 */
package com.example.scanpack.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    @GET("api/waybill/check")
    suspend fun checkWaybill(@Query("waybill") waybill: String): Response<WaybillCheckResponse>

    @Multipart
    @POST("api/photos")
    suspend fun uploadPhoto(
        @Part photo: MultipartBody.Part,
        @Part("waybill") waybill: RequestBody
    ): Response<PhotoUploadResponse>

    @POST("api/shipments")
    suspend fun uploadShipment(@Body request: ShipmentUploadRequest): Response<ShipmentUploadResponse>
}
