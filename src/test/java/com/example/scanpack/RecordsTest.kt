/*
 * Checks LocalRecordsActivity's list of saved records. It covers the row order (newest timestamp
 * first), each row's waybill, product and photo summary, its formatted time and coloured sync
 * status, the detail dialog that a tap opens, and the empty state shown when there are no records.
 * Records are inserted directly through the test base, not entered through the capture form.
 */
package com.example.scanpack

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class RecordsTest : AppTest() {

    /**
     * Reads a row child's text by view id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** J7: saved records are listed newest first, and a tap shows the record's detail. */
    @Test
    fun recordsAreListedNewestFirstWithTheirDetail() {
        // The two timestamps are 600000 ms (ten minutes) apart, so the later record, SF5002, must
        // be listed first.
        insert("SF5001", timestamp = 1_700_000_000_000, product = "台灯")
        insert("SF5002", timestamp = 1_700_000_600_000)
        val activity = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recordsRecycler)

        val newest = row(recycler, 0)
        // SF5002 was inserted without a product, so its info line shows the dashes placeholder,
        // and its status is the pending label.
        assertEquals(listOf("SF5002", "产品：--- | 照片：1张", "1", "待同步"),
            listOf(R.id.textWaybill, R.id.textInfo, R.id.textPhotoCount, R.id.textSyncStatus).map { text(newest, it) })
        // The expected time is built with the same pattern and the default locale, so the check
        // does not depend on the machine's locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(1_700_000_600_000)),
            text(newest, R.id.textTimestamp))
        assertEquals(0xFFF59E0B.toInt(), newest.findViewById<TextView>(R.id.textSyncStatus).currentTextColor)
        assertEquals(listOf("SF5001", "产品：台灯 | 照片：1张"), listOf(text(row(recycler, 1), R.id.textWaybill), text(row(recycler, 1), R.id.textInfo)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState).visibility)

        newest.performClick()
        val detail = dialogMessage()
        for (line in listOf("运单号：SF5002", "产品信息：---", "照片数量：1 张", "同步状态：待同步")) {
            assertTrue(detail, detail.contains(line))
        }
        // A record that was never synced has no cloud id, so the detail must leave that line out.
        assertTrue(detail, !detail.contains("云端ID"))
    }

    /** J7: with no records the empty state shows and the list is hidden. */
    @Test
    fun emptyStateShowsWithoutRecords() {
        val activity = Robolectric.buildActivity(LocalRecordsActivity::class.java).setup().get()
        val empty = activity.findViewById<LinearLayout>(R.id.emptyState)
        // The empty state may appear only after loading finishes, so the test waits for it before
        // asserting.
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recordsRecycler).visibility)
        // The empty state's first child carries its message.
        assertEquals("暂无记录", (empty.getChildAt(0) as TextView).text.toString())
    }
}
