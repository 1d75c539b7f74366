/*
 * Base for Robolectric tests. It resets per-process singletons before each test, stops any server
 * after it, and offers helpers that seed the database, drive the main looper and read toasts and
 * dialogs. startServer points SettingsManager, and through it ApiClient, at a ShipmentServer on
 * whatever port it got. waitFor idles the main looper in a loop until a condition holds, which
 * lets posted background results land. capture skips the camera screen by feeding MainActivity a
 * result with the three extras CameraCaptureActivity returns.
 */
package com.example.scanpack

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.example.scanpack.data.AppDatabase
import com.example.scanpack.data.ShipmentRecord
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ShipmentServer

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected var server: ShipmentServer? = null

    @Before
    fun newProcess() {
        // The database and lifecycle's view model factory are one per process, and Robolectric
        // keeps them from test to test: each test starts with new ones for its own application.
        val database = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (database.get(null) as AppDatabase?)?.close()
        database.set(null, null)
        // Clears the cached AndroidViewModelFactory, so the next view model lookup builds one for
        // this test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Starts the shipment server stand-in and points the settings at it. */
    protected fun startServer(cloud: Boolean = true): ShipmentServer {
        // Asks for port 0, then reads the port actually used back through port().
        val started = ShipmentServer(0)
        server = started
        // No trailing slash here; ApiClient.updateBaseUrl adds it.
        SettingsManager.setServerUrl(app, "http://127.0.0.1:${started.port()}")
        // cloud defaults to true, so a test that wants it off must pass false.
        SettingsManager.setCloudStorageEnabled(app, cloud)
        return started
    }

    /** Runs the main looper until [done] holds, for ten seconds at most. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs every task already posted to the main looper, including results posted from
            // background threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked after done(), so a condition that first holds at 9.99 s returns, while one
            // still false at 10.02 s fails with "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Every toast shown in this test, oldest first; a toast whose view is not a TextView fails the
     * cast.
     */
    protected fun toasts(): List<String> = shadowOf(app).shownToasts.map { (it.view as TextView).text.toString() }

    /**
     * Empty when no toast has been shown.
     */
    protected fun lastToast(): String = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString() ?: ""

    protected fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * runBlocking lets the test thread call the suspend DAO directly.
     */
    protected fun records(): List<ShipmentRecord> = runBlocking { AppDatabase.getInstance(app).shipmentDao().getAll() }

    protected fun insert(waybill: String, timestamp: Long = System.currentTimeMillis(), status: String = "PENDING", product: String = "") =
        runBlocking {
            // Each seeded record has one photo file named after the waybill and an empty hash, and
            // its barcode repeats the waybill.
            AppDatabase.getInstance(app).shipmentDao().insert(ShipmentRecord(
                waybill = waybill, barcode = waybill, productName = product, note = "", timestamp = timestamp,
                photoUris = listOf(photo(waybill)), photoHashes = listOf(""), syncStatus = status
            ))
        }

    /** The row at [position] of a list, once it is laid out. */
    protected fun row(recycler: RecyclerView, position: Int): View {
        // A false isLayoutRequested means no layout is pending, so the holder found is the
        // laid-out row.
        waitFor { !recycler.isLayoutRequested && recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun sha256(path: String) =
        MessageDigest.getInstance("SHA-256").digest(File(path).readBytes()).joinToString("") { "%02x".format(it) }

    /**
     * Writes a small text file, not a JPEG: photo("SF1") creates SF1.jpg containing "photo SF1"
     * and returns its path.
     */
    protected fun photo(name: String): String = File(app.filesDir, "$name.jpg").apply { writeText("photo $name") }.path

    /** Hands a capture result to MainActivity the way the host returns it after the capture button. */
    protected fun capture(main: MainActivity, vararg paths: String) {
        main.findViewById<View>(R.id.buttonCapture).performClick()
        // The capture button must have started CameraCaptureActivity for a result, or check fails.
        val started = shadowOf(main).nextStartedActivityForResult
        check(started.intent.component?.className == CameraCaptureActivity::class.java.name)
        // Times are 1000, 2000 and so on, and each hash is "hash:" plus the file name, such as
        // "hash:SF1.jpg", so a test can tell which photo each value belongs to.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent()
            .putStringArrayListExtra("photo_paths", arrayListOf(*paths))
            .putExtra("photo_timestamps", LongArray(paths.size) { 1000L * (it + 1) })
            .putStringArrayListExtra("photo_hashes", ArrayList(paths.map { "hash:" + File(it).name })))
    }
}
