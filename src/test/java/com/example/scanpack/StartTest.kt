/*
 * Covers app start-up, navigation and crash logging. The launcher intent resolves to MainActivity,
 * which runs under ScanPackApp, shows the empty form and asks for the camera. The bottom
 * navigation and the buttons of the three screens start one another. The handler installed by
 * ScanPackApp.onCreate writes uncaught exceptions to crash.log and then hands them on. Started
 * screens are read from the activity shadows as intents; they are not actually opened.
 */
package com.example.scanpack

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    /** J1: the launcher starts ScanPackApp and MainActivity, which shows the form and asks for the camera. */
    @Test
    fun startShowsTheFormAndAsksForTheCamera() {
        // Takes the launcher intent from the package manager, so the test checks the real entry
        // point.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertTrue(main.application is ScanPackApp)
        for (id in listOf(R.id.editWaybill, R.id.editProduct, R.id.editNote)) {
            assertEquals(View.VISIBLE, main.findViewById<EditText>(id).visibility)
        }
        assertEquals("扫码", main.findViewById<Button>(R.id.buttonScan).text.toString())
        assertEquals("拍照", main.findViewById<Button>(R.id.buttonCapture).text.toString())
        assertEquals("保存", main.findViewById<Button>(R.id.buttonSave).text.toString())
        assertEquals("照片：0 张", main.findViewById<TextView>(R.id.photoCounter).text.toString())
        // With the permission not yet granted, the activity must request exactly the camera
        // permission.
        assertEquals(listOf(Manifest.permission.CAMERA),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())

        // Once the camera permission is granted, a fresh activity is expected to show the ready
        // status.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val again = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(again.getString(R.string.status_ready), again.findViewById<TextView>(R.id.textStatus).text.toString())
    }

    /** J12: the tabs and buttons open each screen, and each screen's own tab is selected. */
    @Test
    fun navigationOpensEachScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mainNav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Each screen is expected to mark its own tab as selected when it starts.
        assertEquals(R.id.nav_scan, mainNav.selectedItemId)
        // Setting selectedItemId fires the navigation listener as a tap would. nextStartedActivity
        // removes the intent it returns, so each check sees only the latest start.
        mainNav.selectedItemId = R.id.nav_records
        assertEquals(LocalRecordsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        mainNav.selectedItemId = R.id.nav_settings
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The settings button is a second route to the same screen.
        main.findViewById<View>(R.id.buttonSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val records = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        val recordsNav = records.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(R.id.nav_records, recordsNav.selectedItemId)
        recordsNav.selectedItemId = R.id.nav_scan
        assertEquals(MainActivity::class.java.name, shadowOf(records).nextStartedActivity.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val settingsNav = settings.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(R.id.nav_settings, settingsNav.selectedItemId)
        // Back on the settings screen is expected to start MainActivity explicitly.
        settings.findViewById<View>(R.id.buttonBack).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settingsNav.selectedItemId = R.id.nav_scan
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    /** J13: an uncaught exception after start is written to crash.log and still reaches the previous handler. */
    @Test
    fun uncaughtExceptionIsLoggedAndHandedOn() {
        // The default handler is process-wide, so it is saved here and restored in finally for the
        // other tests in this JVM.
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val reached = mutableListOf<Throwable>()
        // The recording handler is installed first, so it is the previous handler that the app's
        // handler must hand on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> reached += e }
        try {
            (app as ScanPackApp).onCreate()
            // A named thread lets the log be checked for the thread name. The exception is not
            // caught, so it goes to the default handler.
            val worker = Thread({ throw IllegalStateException("boom in worker") }, "worker-1")
            worker.start()
            // The uncaught handler runs on the dying thread, so join waits for it to finish before
            // the log is read.
            worker.join()

            val log = File(app.filesDir, "crash.log").readText()
            assertTrue(log, log.contains("[worker-1]"))
            assertTrue(log, log.contains("IllegalStateException: boom in worker"))
            // The stack trace is logged too, so frames from this test class must appear in it.
            assertTrue(log, log.contains("at com.example.scanpack.StartTest"))
            // Exactly one throwable must reach the previous handler, and it must be the original
            // exception, not a wrapper.
            assertSame(IllegalStateException::class.java, reached.single().javaClass)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }
}
