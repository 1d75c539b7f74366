/*
 * Exercises SettingsActivity. The tests save the server URL and the cloud switch, check that a
 * blank URL is refused, run the connection test against a running and then a stopped
 * ShipmentServer stub, and open the log dialog and clear it. Stored values are read back through
 * SettingsManager or by opening a fresh activity. This shows that the values were persisted, not
 * merely held in the views.
 */
package com.example.scanpack

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubs.ShipmentServer

class SettingsTest : AppTest() {

    /**
     * Builds a fresh SettingsActivity through its whole lifecycle, so its fields show only what
     * was stored.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun status(settings: SettingsActivity) =
        settings.findViewById<TextView>(R.id.textConnectionStatus).text.toString()

    /**
     * Collects the text of every TextView under a view, depth first in child order. This reads a
     * dialog's content without knowing its layout ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** J9: Save stores the URL and the switch, and turning cloud storage on syncs the pending records. */
    @Test
    fun saveStoresSettingsAndStartsASync() {
        // Port 0 lets the system pick a free port. The server is kept in the base class's server
        // field, and the URL ends with a slash.
        val url = "http://127.0.0.1:${ShipmentServer(0).also { server = it }.port()}/"
        // One pending record exists, so switching cloud storage on has something to sync.
        insert("SF6001")
        val settings = open()
        assertTrue(settings.findViewById<TextView>(R.id.textDeviceId).text.isNotBlank())
        settings.findViewById<EditText>(R.id.editServerUrl).setText(url)
        settings.findViewById<SwitchMaterial>(R.id.switchCloudStorage).isChecked = true
        settings.findViewById<View>(R.id.buttonSaveSettings).performClick()

        assertTrue(toasts().contains("设置已保存"))
        // The sync follows Save, so the test polls until the inserted record becomes SYNCED.
        waitFor { records().single().syncStatus == "SYNCED" }
        // A second activity reads the values back, which shows that Save persisted them.
        val again = open()
        assertEquals(url, again.findViewById<EditText>(R.id.editServerUrl).text.toString())
        assertTrue(again.findViewById<SwitchMaterial>(R.id.switchCloudStorage).isChecked)
    }

    /** J9: an empty URL is refused and nothing is stored. */
    @Test
    fun emptyUrlIsNotSaved() {
        val settings = open()
        // A single space is expected to be refused just like an empty URL.
        settings.findViewById<EditText>(R.id.editServerUrl).setText(" ")
        settings.findViewById<SwitchMaterial>(R.id.switchCloudStorage).isChecked = true
        settings.findViewById<View>(R.id.buttonSaveSettings).performClick()

        assertEquals("请输入有效的服务器地址", lastToast())
        // Neither setting changes: the URL stays the default, and the switch, though checked on
        // screen, is not stored.
        assertEquals(SettingsManager.DEFAULT_SERVER_URL, SettingsManager.getServerUrl(app))
        assertFalse(SettingsManager.isCloudStorageEnabled(app))
    }

    /** J10: the connection test tells a running server from a stopped one and asks for an address. */
    @Test
    fun connectionTest() {
        val server = startServer()
        val settings = open()
        val test = settings.findViewById<View>(R.id.buttonTestConnection)
        test.performClick()
        // The result arrives later, so the status text is polled until it reads as a success.
        waitFor { status(settings) == "✓ 连接成功！服务器运行正常" }

        // Stopping the same server makes the second test fail at the same address.
        server.stop()
        test.performClick()
        waitFor { status(settings) == "✗ 连接失败，请检查地址和网络" }

        // With an empty address the prompt is expected at once, with no wait.
        settings.findViewById<EditText>(R.id.editServerUrl).setText("")
        test.performClick()
        assertEquals("请输入服务器地址", status(settings))
    }

    /** J11: the log dialog shows what was done, and 清除日志 empties it. */
    @Test
    fun logShowsActionsAndClears() {
        // Clearing first keeps entries from earlier tests in this process out of the log.
        AppLogger.clear()
        startServer()
        val settings = open()
        settings.findViewById<View>(R.id.buttonTestConnection).performClick()
        waitFor { status(settings).startsWith("✓") }
        settings.findViewById<View>(R.id.buttonSaveSettings).performClick()

        settings.findViewById<View>(R.id.buttonViewLog).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val log = texts(dialog.window!!.decorView).joinToString("\n")
        // Entries are matched by prefix, because the port and the saved values vary from run to
        // run.
        for (entry in listOf("I/Settings: 测试连接: http://127.0.0.1", "I/Settings: 连接测试成功", "I/Settings: 设置已保存: url=")) {
            assertTrue(log, log.contains(entry))
        }
        // The dialog's positive button clears the log.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { lastToast() == "日志已清除" }
        settings.findViewById<View>(R.id.buttonViewLog).performClick()
        val cleared = ShadowDialog.getLatestDialog() as AlertDialog
        // After clearing, the reopened dialog must hold no Settings entry.
        assertFalse(texts(cleared.window!!.decorView).any { it.contains("Settings") })
    }
}
