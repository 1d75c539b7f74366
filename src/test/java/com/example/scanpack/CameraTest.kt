/*
 * Robolectric tests of the two camera screens, reached from MainActivity the way a user reaches
 * them. No camera binds here, so each test first waits for the failure hint or toast, then pushes
 * frames or pictures through FakeCamera into the live activity. The scan test checks that only a
 * frame with a barcode finishes the screen, and that its text reaches the waybill field, a toast
 * and speech. The capture test checks the flash toggle, the returned paths, hashes and ordered
 * times, and that a cancelled capture leaves the gallery count unchanged.
 */
package com.example.scanpack

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.FakeCamera

class CameraTest : AppTest() {

    @After
    fun shutDownCamera() {
        // CameraX keeps one provider per process; the next test starts with a new one.
        ProcessCameraProvider.shutdown()
        // One pass of the main looper lets work the shutdown posted there finish before the next
        // test.
        waitFor { true }
    }

    /** A Code 128 picture of [text] on white, or a blank white picture. */
    private fun picture(text: String?): Bitmap {
        // A 320×120 canvas leaves a white margin of 20 px on each side of the 280×80 code, which
        // gives the reader a quiet zone to find it.
        val bitmap = Bitmap.createBitmap(320, 120, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFFFFFFFF.toInt())
        if (text != null) {
            val code = Code128Writer().encode(text, BarcodeFormat.CODE_128, 280, 80)
            // Loops over the matrix's own size, which the writer may make wider than requested.
            for (x in 0 until code.width) for (y in 0 until code.height) {
                if (code[x, y]) bitmap.setPixel(x + 20, y + 20, 0xFF000000.toInt())
            }
        }
        return bitmap
    }

    /** J2: a frame with a barcode returns it to the form; a frame without one returns nothing. */
    @Test
    fun scanReturnsTheBarcodeToTheForm() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scan screen is built from the intent MainActivity started, so its result can be
        // routed back the same way.
        main.findViewById<View>(R.id.buttonScan).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(CameraScanActivity::class.java, started.intent).setup().get()
        // There is no camera here: the screen says so and stays.
        waitFor { scan.findViewById<TextView>(R.id.textScanHint).text.toString() == scan.getString(R.string.scan_failed) }

        // The blank frame is still closed, which shows that decode's finally block ran, and the
        // screen stays open.
        assertTrue(FakeCamera.showFrame(scan, picture(null)).closed)
        assertFalse(scan.isFinishing)
        // The barcode frame closes, then finishes the screen with RESULT_OK.
        assertTrue(FakeCamera.showFrame(scan, picture("SF3001")).closed)
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)

        // Hands the scan screen's own result and intent back to MainActivity, as the system would
        // after finish.
        shadowOf(main).receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("SF3001", main.findViewById<EditText>(R.id.editWaybill).text.toString())
        // The form reports success both by toast and by speech.
        assertEquals("扫码成功：SF3001", lastToast())
        assertEquals("扫码成功", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        // A separate scan screen, not started from the form, checks that Close cancels.
        val closed = Robolectric.buildActivity(CameraScanActivity::class.java).setup().get()
        closed.findViewById<View>(R.id.buttonClose).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
        assertTrue(closed.isFinishing)
    }

    /** J3: photos taken on the capture screen come back with their hashes and times; Close returns nothing. */
    @Test
    fun captureReturnsThePhotosToTheGallery() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.buttonCapture).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CameraCaptureActivity::class.java, started.intent).setup().get()
        // Wait for the capture screen's camera failure toast; pictures are then taken through
        // FakeCamera.
        waitFor { lastToast().startsWith("相机启动失败") }

        // Two clicks turn the flash on and back off, and isActivated follows flashOn each time.
        val flash = capture.findViewById<View>(R.id.buttonFlash)
        flash.performClick()
        assertTrue(flash.isActivated)
        flash.performClick()
        assertFalse(flash.isActivated)

        // Two pictures taken in order, so both the count text and the thumbnail strip should show
        // 2.
        val first = FakeCamera.takePicture(capture, picture("P1")).path
        val second = FakeCamera.takePicture(capture, picture("P2")).path
        assertEquals("照片：2 张", capture.findViewById<TextView>(R.id.textPhotoCount).text.toString())
        assertEquals(2, capture.findViewById<LinearLayout>(R.id.thumbnailStrip).childCount)
        capture.findViewById<View>(R.id.buttonDone).performClick()

        val result = shadowOf(capture).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)
        assertEquals(listOf(first, second), result.getStringArrayListExtra("photo_paths"))
        // Hashes are taken from the saved files, so they equal a fresh SHA-256 of each returned
        // path.
        assertEquals(listOf(sha256(first), sha256(second)), result.getStringArrayListExtra("photo_hashes"))
        val times = result.getLongArrayExtra("photo_timestamps")!!.toList()
        // The times must be in capture order; equal times would still pass.
        assertEquals(times.sorted(), times)
        assertEquals(2, times.size)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        // After the result arrives, MainActivity's gallery counter shows the same two photos.
        assertEquals("照片：2 张", main.findViewById<TextView>(R.id.photoCounter).text.toString())

        main.findViewById<View>(R.id.buttonCapture).performClick()
        val again = shadowOf(main).nextStartedActivityForResult
        val cancelled = Robolectric.buildActivity(CameraCaptureActivity::class.java, again.intent).setup().get()
        // A picture taken before Close is dropped, so the main counter stays at 2.
        FakeCamera.takePicture(cancelled, picture("P3"))
        cancelled.findViewById<View>(R.id.buttonClose).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        shadowOf(main).receiveResult(again.intent, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        assertEquals("照片：2 张", main.findViewById<TextView>(R.id.photoCounter).text.toString())
    }
}
