/*
 * Keeps an ordered, observable list of picked photos and turns it, with a waybill, product name
 * and note, into a local shipment record via the DAO, optionally pushing the photos and record to
 * the server through ApiClient. Each save path inserts locally first, then uploads each photo one
 * by one, then sends the record with whatever URLs were obtained, and finally writes SYNCED or
 * FAILED back onto the stored row by its id. A later batch pass re-sends the records returned by
 * getUnsynced in the same way, filling in missing photo hashes. Callers' callbacks are wrapped so
 * that a callback that throws cannot turn a success into a second, failure report.
 */
package com.example.scanpack

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.scanpack.data.AppDatabase
import com.example.scanpack.data.ShipmentRecord
import com.example.scanpack.network.ApiClient
import com.example.scanpack.network.ShipmentUploadRequest
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ShipmentViewModel(application: Application) : AndroidViewModel(application) {

    private val shipmentDao = AppDatabase.getInstance(application).shipmentDao()

    /**
     * Holds the working photo list; every mutator below publishes a new list instead of editing
     * the old one, so observers receive a fresh value each time.
     */
    private val _photos = MutableLiveData<List<GalleryItem>>(emptyList())
    val photos: LiveData<List<GalleryItem>> = _photos

    fun addPhoto(path: String, timestamp: Long = System.currentTimeMillis(), hash: String? = null) {
        val current = _photos.value ?: emptyList()
        // setValue must run on the main thread; the launches below use viewModelScope, whose
        // default dispatcher is the main one, so their clearPhotos calls satisfy this.
        _photos.value = current + GalleryItem(path, timestamp, hash)
    }

    fun removePhoto(pos: Int) {
        val current = (_photos.value ?: emptyList()).toMutableList()
        // Out-of-range positions are ignored and nothing is emitted.
        if (pos in current.indices) {
            current.removeAt(pos)
            _photos.value = current
        }
    }

    fun movePhoto(from: Int, to: Int) {
        val current = (_photos.value ?: emptyList()).toMutableList()
        // Both indices are checked against the original size, and inserting at the last index
        // after the removal is still valid. For example, [A, B, C] with from 0 and to 2 becomes
        // [B, C] and then [B, C, A].
        if (from in current.indices && to in current.indices) {
            val item = current.removeAt(from)
            current.add(to, item)
            _photos.value = current
        }
    }

    fun clearPhotos() {
        _photos.value = emptyList()
    }

    fun getAllRecords() = shipmentDao.getAllLive()

    // ── 本地存档（核心操作，失败时必然回调）───────────────────────────
    fun saveShipment(
        waybill: String,
        productName: String,
        note: String,
        galleryItems: List<GalleryItem>,
        callback: (success: Boolean, msg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val photoUris = galleryItems.map { it.path }
                // A missing hash is stored as an empty string rather than dropped, so photoHashes
                // stays index-aligned with photoUris.
                val photoHashes = galleryItems.map { it.hash ?: "" }
                val record = ShipmentRecord(
                    waybill      = waybill,
                    barcode      = waybill,
                    productName  = productName,
                    note         = note,
                    photoUris    = photoUris,
                    photoHashes  = photoHashes,
                    syncStatus   = "PENDING"
                )
                shipmentDao.insert(record)
                // The success callback has its own try so that an exception thrown by the caller
                // is logged rather than reaching the outer catch and triggering a "save failed"
                // callback after the insert already succeeded.
                try {
                    callback(true, "记录保存成功，本地存档完成。")
                } catch (e: Exception) {
                    android.util.Log.e("ShipmentVM", "saveShipment callback crash", e)
                }
                // Clears this ViewModel's list, not the galleryItems argument; it is skipped when
                // the insert fails, so the user keeps the photos to retry.
                clearPhotos()
            } catch (e: Exception) {
                try {
                    callback(false, "保存失败：${e.message}")
                } catch (callbackEx: Exception) {
                    android.util.Log.e("ShipmentVM", "saveShipment error callback crash", callbackEx)
                }
            }
        }
    }

    // ── 本地存档 + 云端上传 ────────────────────────────────────────────
    fun saveAndUploadShipment(
        waybill: String,
        productName: String,
        note: String,
        galleryItems: List<GalleryItem>,
        onProgress: (current: Int, total: Int) -> Unit,
        callback: (success: Boolean, msg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // 单号判重
                val isDuplicate = try {
                    val response = ApiClient.apiService.checkWaybill(waybill)
                    response.isSuccessful && response.body()?.exists == true
                } catch (e: Exception) {
                    false
                }
                if (isDuplicate) {
                    try { callback(false, "单号已存在，请勿重复上传！") } catch (e: Exception) {
                        android.util.Log.e("ShipmentVM", "duplicate callback crash", e)
                    }
                    // Returns before the local insert, so nothing is stored and the photos stay
                    // selected.
                    return@launch
                }

                // 第一步：先存本地
                val photoUris = galleryItems.map { it.path }
                val photoHashes = galleryItems.map { it.hash ?: "" }
                val record = ShipmentRecord(
                    waybill      = waybill,
                    barcode      = waybill,
                    productName  = productName,
                    note         = note,
                    photoUris    = photoUris,
                    photoHashes  = photoHashes,
                    syncStatus   = "PENDING"
                )
                // The returned id is what the later status updates target, so the insert must come
                // before any upload.
                val recordId = shipmentDao.insert(record)

                // 第二步：上传云端
                val waybillBody = waybill.toRequestBody("text/plain".toMediaType())
                val serverPhotoUrls = mutableListOf<String>()
                // One step per photo plus one for the record upload. With 3 photos progress goes
                // 1/4, 2/4, 3/4 and then 4/4. With none, only 1/1 is sent.
                val totalSteps = galleryItems.size + 1

                for ((index, item) in galleryItems.withIndex()) {
                    onProgress(index + 1, totalSteps)
                    try {
                        val file = File(item.path)
                        // A missing file, or any failed or unsuccessful upload, keeps the local
                        // path, so serverPhotoUrls always has one entry per gallery item, in the
                        // same order as photoHashes.
                        if (!file.exists()) { serverPhotoUrls.add(item.path); continue }
                        val requestBody = file.asRequestBody("image/jpeg".toMediaType())
                        val photoPart = MultipartBody.Part.createFormData("photo", file.name, requestBody)
                        val uploadResponse = ApiClient.apiService.uploadPhoto(photoPart, waybillBody)
                        val uploadBody = uploadResponse.body()
                        if (uploadResponse.isSuccessful && uploadBody != null && uploadBody.success) {
                            serverPhotoUrls.add(uploadBody.data?.photoUrl ?: item.path)
                        } else {
                            serverPhotoUrls.add(item.path)
                        }
                    } catch (e: Exception) {
                        // 单张照片上传失败时保留本地路径
                        serverPhotoUrls.add(item.path)
                    }
                }

                // Falls back to a fixed label when the platform returns null for the device id.
                val deviceId = Settings.Secure.getString(
                    getApplication<Application>().contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: "unknown_device"

                val uploadRequest = ShipmentUploadRequest(
                    waybill      = waybill,
                    barcode      = waybill,
                    productName  = productName,
                    note         = note,
                    timestamp    = record.timestamp,
                    photoUris    = serverPhotoUrls,
                    photoHashes  = photoHashes,
                    deviceId     = deviceId
                )

                try {
                    val response = ApiClient.apiService.uploadShipment(uploadRequest)
                    onProgress(totalSteps, totalSteps)

                    val body = response.body()
                    if (response.isSuccessful && body != null && body.success) {
                        // The server id is read only when data is a map. Its "id" value is turned
                        // into a string and then a Long: 42 gives "42" and then 42. Anything
                        // non-numeric or absent yields null, and the row is still marked SYNCED.
                        val serverId = (body.data as? Map<*, *>)?.get("id")?.toString()?.toLongOrNull()
                        shipmentDao.updateSyncStatus(recordId, "SYNCED", serverId)
                        try { callback(true, "云端同步完成！") } catch (e: Exception) {
                            android.util.Log.e("ShipmentVM", "upload callback crash", e)
                        }
                    } else {
                        shipmentDao.updateSyncStatus(recordId, "FAILED", null)
                        try { callback(false, "服务器上传异常，请稍后重试") } catch (e: Exception) {
                            android.util.Log.e("ShipmentVM", "upload callback crash", e)
                        }
                    }
                } catch (e: Exception) {
                    // The final progress step is also reported on exceptions, so a progress
                    // indicator reaches its end either way.
                    onProgress(totalSteps, totalSteps)
                    shipmentDao.updateSyncStatus(recordId, "FAILED", null)
                    try {
                        callback(false, "服务器上传异常：${e.message}")
                    } catch (e2: Exception) {
                        android.util.Log.e("ShipmentVM", "upload error callback crash", e2)
                    }
                }
                // Runs after either upload outcome; the record stays stored locally with FAILED
                // for a later batch sync.
                clearPhotos()
            } catch (e: Exception) {
                try {
                    callback(false, "保存失败：${e.message}")
                } catch (callbackEx: Exception) {
                    android.util.Log.e("ShipmentVM", "saveAndUpload error callback crash", callbackEx)
                }
            }
        }
    }

    companion object {
        // ── SHA-256 计算（补偿同步：本地照片缺少 hash 时实时计算）──────────
        fun computeSha256(file: File): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                file.inputStream().use { fis ->
                    val buf = ByteArray(8192)
                    var n: Int
                    while (fis.read(buf).also { n = it } != -1) digest.update(buf, 0, n)
                }
                digest.digest().joinToString("") { "%02x".format(it) }
            } catch (e: Exception) { "" }
        }
    }

    // ── 批量同步（补偿同步：上传单号、文字、照片与真实哈希）──────
    fun syncUnsyncedRecords(
        onProgress: (current: Int, total: Int) -> Unit,
        onComplete: (successCount: Int, failCount: Int) -> Unit
    ) {
        viewModelScope.launch {
            val unsynced = shipmentDao.getUnsynced()
            // With nothing to send, completion is reported at once and no progress callback fires.
            if (unsynced.isEmpty()) {
                onComplete(0, 0)
                return@launch
            }
            var successCount = 0
            var failCount = 0
            for ((index, record) in unsynced.withIndex()) {
                // Progress here counts records, not photos, and no extra final step is sent.
                onProgress(index + 1, unsynced.size)

                // 单号判重
                try {
                    val r = ApiClient.apiService.checkWaybill(record.waybill)
                    if (r.isSuccessful && r.body()?.exists == true) {
                        // A waybill the server already knows is marked FAILED without uploading
                        // anything.
                        shipmentDao.updateSyncStatus(record.id, "FAILED", null)
                        failCount++
                        continue
                    }
                } catch (e: Exception) {
                    // 判重出错时照常上传
                }

                try {
                    val serverPhotoUrls = mutableListOf<String>()
                    val photoHashesList = mutableListOf<String>()
                    val waybillBody = record.waybill.toRequestBody("text/plain".toMediaType())

                    for ((pi, path) in record.photoUris.withIndex()) {
                        val file = File(path)
                        // 使用真实哈希（优先用已存的，否则现场实时计算）
                        val realHash = record.photoHashes.getOrNull(pi)
                            ?.takeIf { it.isNotEmpty() }
                            ?: computeSha256(file)
                        photoHashesList.add(realHash)

                        val url = try {
                            // The hash was already added, so continuing here still leaves one URL
                            // and one hash per photo; the continue also skips the add below, so
                            // the path is not added twice.
                            if (!file.exists()) { serverPhotoUrls.add(path); continue }
                            val body = file.asRequestBody("image/jpeg".toMediaType())
                            val part = MultipartBody.Part.createFormData("photo", file.name, body)
                            val resp = ApiClient.apiService.uploadPhoto(part, waybillBody)
                            if (resp.isSuccessful && resp.body()?.success == true)
                                resp.body()?.data?.photoUrl ?: path
                            else path
                        } catch (e: Exception) { path }
                        serverPhotoUrls.add(url)
                    }

                    val deviceId = Settings.Secure.getString(
                        getApplication<Application>().contentResolver,
                        Settings.Secure.ANDROID_ID
                    ) ?: "unknown_device"

                    val request = ShipmentUploadRequest(
                        waybill     = record.waybill,
                        barcode     = record.barcode,
                        productName = record.productName,
                        note        = record.note,
                        timestamp   = record.timestamp,
                        photoUris   = serverPhotoUrls,
                        photoHashes = photoHashesList,  // 真实哈希
                        deviceId    = deviceId
                    )
                    val response = ApiClient.apiService.uploadShipment(request)
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.success) {
                        val serverId = (body.data as? Map<*, *>)?.get("id")?.toString()?.toLongOrNull()
                        shipmentDao.updateSyncStatus(record.id, "SYNCED", serverId)
                        successCount++
                    } else {
                        shipmentDao.updateSyncStatus(record.id, "FAILED", null)
                        failCount++
                    }
                } catch (e: Exception) {
                    shipmentDao.updateSyncStatus(record.id, "FAILED", null)
                    failCount++
                }
            }
            // Each record normally adds to exactly one of the two counts before completion is
            // reported.
            onComplete(successCount, failCount)
        }
    }

}
