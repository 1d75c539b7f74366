package com.example.scanpack

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class CloudTest : AppTest() {

    private fun save(main: MainActivity, waybill: String, vararg photos: String) {
        main.findViewById<EditText>(R.id.editWaybill).setText(waybill)
        capture(main, *photos)
        main.findViewById<View>(R.id.buttonSave).performClick()
    }

    private fun records(activity: LocalRecordsActivity) = activity.findViewById<RecyclerView>(R.id.recordsRecycler)

    /** J6: with cloud storage on, Save uploads the photos and the shipment and marks the record SYNCED. */
    @Test
    fun saveUploadsPhotosAndShipment() {
        val server = startServer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<EditText>(R.id.editProduct).setText("键盘")
        // No file is written at this path, so this photo is missing when Save runs. The test
        // expects its hash to be sent anyway, in third place.
        val gone = File(app.filesDir, "gone.jpg").path
        save(main, "SF2001", photo("a"), photo("b"), gone)

        waitFor { lastToast() == "云端同步完成！" }
        val record = records().single()
        assertEquals("SYNCED", record.syncStatus)
        assertEquals(1L, record.remoteId)
        // Only two files arrive because the missing photo is not uploaded. They are stored as
        // waybill_filename, so sorting by name puts a before b.
        assertEquals(listOf("photo a", "photo b"),
            server.photoDir.toFile().listFiles()!!.sortedBy { it.name }.map { it.readText() })
        val sent = server.shipments.getValue("SF2001")
        assertTrue(sent, sent.contains("\"productName\":\"键盘\"") && sent.contains("\"photoHashes\":[\"hash:a.jpg\",\"hash:b.jpg\",\"hash:gone.jpg\"]"))
        assertTrue(sent, sent.contains("/photos/SF2001_a.jpg"))
        // A photo whose file is gone keeps its place, with its local path beside its own hash.
        assertEquals(gone, JSONObject(sent).getJSONArray("photoUris").getString(2))
        // A successful upload clears the form and hides the progress panel.
        assertEquals("", main.findViewById<EditText>(R.id.editWaybill).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.uploadProgressLayout).visibility)

        val list = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        val row = row(records(list), 0)
        assertEquals("已同步", row.findViewById<TextView>(R.id.textSyncStatus).text.toString())
        // The colour is ARGB with full alpha. The literal is a Long, since it exceeds
        // Int.MAX_VALUE, so toInt() is needed to compare it with currentTextColor.
        assertEquals(0xFF10B981.toInt(), row.findViewById<TextView>(R.id.textSyncStatus).currentTextColor)
        row.performClick()
        assertTrue(dialogMessage().contains("云端ID：1"))

        // The server already holds SF2001. A second save is refused as a duplicate, adds no local
        // record and leaves the server's shipments unchanged.
        save(main, "SF2001", photo("c"))
        waitFor { AppLogger.format().contains("SF2001, 单号已存在，请勿重复上传！") }
        assertEquals(1, records().size)
        assertEquals(setOf("SF2001"), server.shipments.keys)
    }

    /** J6: with the server down the record is kept as FAILED and the user is warned. */
    @Test
    fun failedUploadKeepsTheRecord() {
        // Starting the server and stopping it at once leaves its port with nothing listening, so
        // the upload fails to connect.
        startServer().stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        save(main, "SF2002", photo("a"))

        waitFor { lastToast() == "云端上传失败，已保存到本地，可稍后同步" }
        assertEquals(listOf("SF2002" to "FAILED"), records().map { it.waybill to it.syncStatus })
        // Unlike a success, a failed upload leaves the waybill in the form.
        assertEquals("SF2002", main.findViewById<EditText>(R.id.editWaybill).text.toString())
    }

    /** A malformed server URL fails the upload, not the start: the record is kept as FAILED. */
    @Test
    fun malformedUrlFailsTheUploadOnly() {
        // "not a url" has no scheme. The app must still start, and the failure must show up only
        // when the upload is tried.
        SettingsManager.setServerUrl(app, "not a url")
        SettingsManager.setCloudStorageEnabled(app, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        save(main, "SF2003", photo("a"))

        waitFor { lastToast() == "云端上传失败，已保存到本地，可稍后同步" }
        assertEquals(listOf("SF2003" to "FAILED"), records().map { it.waybill to it.syncStatus })
    }

    /** J8: the sync button uploads what is not synced; a waybill the server has counts as failed. */
    @Test
    fun syncUploadsPendingRecords() {
        val server = startServer(cloud = false)
        // Newest first gives SF4002, SF4001, SF4000, which is the order asserted below.
        insert("SF4001", timestamp = 1000)
        insert("SF4002", timestamp = 2000)
        insert("SF4000", timestamp = 500)
        File(app.filesDir, "SF4000.jpg").delete()
        // Seeding SF4001 on the server makes its upload a duplicate, so it ends as FAILED.
        server.shipments["SF4001"] = "{}"
        val activity = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        val fab = activity.findViewById<View>(R.id.fabSync)

        fab.performClick()
        assertEquals("请先在设置中启用云端存储并配置服务器地址", dialogMessage())
        waitFor { true }
        // The server still holding only the seeded SF4001 shows that nothing was sent while cloud
        // storage was off.
        assertEquals(setOf("SF4001"), server.shipments.keys)

        SettingsManager.setCloudStorageEnabled(app, true)
        fab.performClick()
        waitFor { lastToast() == "同步完成：成功 2 条，失败 1 条" }
        assertTrue(toasts().toString(), toasts().containsAll(listOf("正在同步…", "正在同步 1/3", "正在同步 2/3", "正在同步 3/3")))
        assertEquals(listOf("SF4002" to "SYNCED", "SF4001" to "FAILED", "SF4000" to "SYNCED"), records().map { it.waybill to it.syncStatus })
        // SF4002 gets id 1, so it was accepted first. The refused SF4001 takes no id from the
        // server's counter.
        assertEquals(1L, records().first().remoteId)
        // A photo saved without a hash is sent with the SHA-256 of its file.
        assertTrue(server.shipments.getValue("SF4002").contains(sha256(records().first().photoUris.single())))
        // A photo whose file is gone is sent with its local path, so each URL stays beside its hash.
        assertEquals(File(app.filesDir, "SF4000.jpg").path, JSONObject(server.shipments.getValue("SF4000")).getJSONArray("photoUris").getString(0))
        // The sync button is enabled again once the sync ends.
        assertTrue(fab.isEnabled)
    }

    /** J8: with nothing left to sync the sync button says so. */
    @Test
    fun syncWithNothingLeftSaysAllSynced() {
        startServer()
        // The only record is already SYNCED, so there is nothing to upload.
        insert("SF4003", status = "SYNCED")
        val activity = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fabSync).performClick()
        waitFor { lastToast() == "所有记录均已同步" }
    }
}
