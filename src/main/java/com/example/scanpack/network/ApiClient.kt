package com.example.scanpack.network

import com.example.scanpack.SettingsManager
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for the server URL in settings.
 */
object ApiClient {

    /**
     * Stays at the default until updateBaseUrl is called. The stored setting is not read here.
     */
    private var baseUrl = SettingsManager.DEFAULT_SERVER_URL
    private var service: ApiService? = null

    /** Stores the URL with the trailing slash Retrofit needs; the service is built anew on next use. */
    fun updateBaseUrl(url: String) {
        baseUrl = if (url.endsWith("/")) url else "$url/"
        // Dropping the cached service makes the next apiService read rebuild it against the new
        // URL.
        service = null
    }

    /**
     * Built on first use, so a malformed URL throws inside the caller's try block. Numbers in
     * untyped JSON are read as Long where they are whole, so a server id reads back as "12".
     */
    val apiService: ApiService
        get() = service ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            ))
            .build()
            .create(ApiService::class.java)
            .also { service = it }
}
