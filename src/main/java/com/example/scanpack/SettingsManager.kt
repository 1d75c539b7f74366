package com.example.scanpack

import android.content.Context
import com.example.scanpack.network.ApiClient

/**
 * The server URL and the cloud storage switch, kept in the app's SharedPreferences.
 */
object SettingsManager {

    /** Where the shipment server stand-in starts by default. */
    const val DEFAULT_SERVER_URL = "http://localhost:8080/"

    private const val KEY_SERVER_URL = "server_url"
    private const val KEY_CLOUD_STORAGE = "cloud_storage"

    private fun prefs(context: Context) =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getServerUrl(context: Context): String =
        prefs(context).getString(KEY_SERVER_URL, DEFAULT_SERVER_URL) ?: DEFAULT_SERVER_URL

    /** Also points ApiClient at the new URL, so the next request goes there. */
    fun setServerUrl(context: Context, url: String) {
        // apply() writes to disk in the background, but getServerUrl sees the new value at once.
        prefs(context).edit().putString(KEY_SERVER_URL, url).apply()
        ApiClient.updateBaseUrl(url)
    }

    /** Off until the user turns it on. */
    fun isCloudStorageEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_CLOUD_STORAGE, false)

    fun setCloudStorageEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_CLOUD_STORAGE, enabled).apply()
    }
}
