/*
 * Drives MainActivity's capture form through Robolectric. Photos handed over by capture fill the
 * gallery, which the tests count, delete from, preview and reorder with a simulated drag. Save is
 * checked both for the record it stores and for the prompts it shows when input is missing. Each
 * test builds a fresh activity, acts on views by id and polls with waitFor before reading the
 * saved records.
 */
package com.example.scanpack

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class MainFormTest : AppTest() {

    /**
     * Reads the whole counter label, so assertions compare against the full rendered string, count
     * included.
     */
    private fun counter(main: MainActivity) = main.findViewById<TextView>(R.id.photoCounter).text.toString()

    /**
     * Returns the gallery row at the given position, through the base class's row helper on the
     * photo RecyclerView.
     */
    private fun photoRow(main: MainActivity, position: Int) = row(main.findViewById(R.id.photoRecycler), position)

    /** Drags the first photo by its handle past the second, as a finger would. */
    private fun dragFirstPastSecond(main: MainActivity) {
        val recycler = main.findViewById<RecyclerView>(R.id.photoRecycler)
        val first = photoRow(main, 0)
        val handle = first.findViewById<View>(R.id.buttonDrag)
        // Maps the handle's drawing rect into the recycler's coordinates. The touch events are
        // sent to the recycler itself, so they must use its coordinates to land on the handle.
        val at = Rect().also { handle.getDrawingRect(it); recycler.offsetDescendantRectToMyCoords(handle, it) }
        val x = at.exactCenterX()
        val y = at.exactCenterY()
        // Each move step is three quarters of a row width, so three steps carry the finger 2.25
        // widths to the right of the start, past the second row; the drag changes only x.
        val step = first.width * 0.75f
        // All events share one down time, and the moves at 20, 40 and 60 ms and the up at 100 ms
        // keep the event times increasing.
        val time = SystemClock.uptimeMillis()
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..3) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE, x + step * i, y, 0))
        }
        // The up event lands where the last move ended, so the release adds no further motion.
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + step * 3, y, 0))
    }

    /** J4: the gallery counts, deletes, previews and reorders the photos that a capture hands over. */
    @Test
    fun galleryCountsDeletesPreviewsAndReorders() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = photo("a")
        val b = photo("b")
        val c = photo("c")
        capture(main, a, b)
        assertEquals("照片：2 张", counter(main))

        // Tapping a thumbnail should open a preview dialog; it is dismissed so that later dialog
        // checks do not find it.
        photoRow(main, 0).findViewById<View>(R.id.imageThumb).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // Deleting row 0 removes a and leaves only b in the gallery.
        photoRow(main, 0).findViewById<View>(R.id.buttonDelete).performClick()
        assertEquals("照片：1 张", counter(main))
        assertEquals("照片已删除", lastToast())

        // After the delete the gallery holds b then c; dragging the first photo past the second
        // makes it c then b, the order the saved record must show.
        capture(main, c)
        dragFirstPastSecond(main)
        main.findViewById<EditText>(R.id.editWaybill).setText("SF1002")
        main.findViewById<View>(R.id.buttonSave).performClick()
        // The record is only read once it exists, since the click alone does not guarantee it has
        // been stored yet.
        waitFor { records().isNotEmpty() }
        assertEquals(listOf(c, b), records().single().photoUris)
        // The hashes follow the new order too, so each hash stays paired with its URI.
        assertEquals(listOf("hash:c.jpg", "hash:b.jpg"), records().single().photoHashes)
    }

    /** J5: with cloud storage off, Save keeps one PENDING record with its photos and clears the form. */
    @Test
    fun saveKeepsTheRecordLocally() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = photo("a")
        val b = photo("b")
        main.findViewById<EditText>(R.id.editWaybill).setText("SF1001")
        main.findViewById<EditText>(R.id.editProduct).setText("蓝牙耳机")
        main.findViewById<EditText>(R.id.editNote).setText("易碎")
        capture(main, a, b)
        main.findViewById<View>(R.id.buttonSave).performClick()

        waitFor { lastToast() == "记录保存成功，本地存档完成。" }
        val record = records().single()
        // The barcode is expected to equal the waybill, because only the waybill field was filled
        // in.
        assertEquals(listOf("SF1001", "SF1001", "蓝牙耳机", "易碎", "PENDING"),
            listOf(record.waybill, record.barcode, record.productName, record.note, record.syncStatus))
        assertEquals(listOf(a, b), record.photoUris)
        assertEquals(listOf("hash:a.jpg", "hash:b.jpg"), record.photoHashes)
        for (id in listOf(R.id.editWaybill, R.id.editProduct, R.id.editNote)) {
            assertEquals("", main.findViewById<EditText>(id).text.toString())
        }
        assertEquals("照片：0 张", counter(main))
        // Save must be enabled again afterwards, so that a second record can be entered.
        assertTrue(main.findViewById<View>(R.id.buttonSave).isEnabled)
    }

    /** J5: Save without a waybill, or without photos, shows its prompt and saves nothing. */
    @Test
    fun saveNeedsAWaybillAndPhotos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This activity has a photo but no waybill, so the waybill prompt is the one expected.
        capture(main, photo("a"))
        main.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals("请填写运单号或条码", dialogMessage())

        // A separate activity with a waybill and no photos checks the photo prompt on its own.
        val empty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        empty.findViewById<EditText>(R.id.editWaybill).setText("SF1003")
        empty.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals("请先拍摄产品细节照片", dialogMessage())

        // Waits once before reading the records, so an empty list means nothing was saved, not
        // that a save is still in progress.
        waitFor { true }
        assertEquals(emptyList<Any>(), records())
    }
}
