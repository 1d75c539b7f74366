/*
 * Scans barcodes from the back camera and finishes with the first decoded text under
 * "barcode_value". Frames come from an ImageAnalysis use case that keeps only the latest frame and
 * reach analyzer on a single background thread. decode reads the luminance plane and asks ZXing
 * for any format it supports; on success it posts setResult and finish to the UI thread. Frames
 * without a barcode are dropped. Close returns RESULT_CANCELED, and a camera that fails to bind
 * leaves the screen open with a failure hint.
 */
package com.example.scanpack

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.example.scanpack.databinding.ActivityCameraScanBinding
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 扫码页面
 * Decodes barcodes from the camera's frames and returns the first text as "barcode_value".
 */
class CameraScanActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraScanBinding
    /**
     * A single thread means reader never handles two frames at once; it is shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val reader = MultiFormatReader()

    /** Decodes one frame from its luminance (Y) plane; the frame is always closed. */
    val analyzer = ImageAnalysis.Analyzer { image -> decode(image) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonClose.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // KEEP_ONLY_LATEST drops frames that arrive during a decode, so a slow decode never builds
        // a backlog.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(cameraExecutor, analyzer)
        startBackCamera(binding.previewView, analysis) { e ->
            // The screen stays, with its close button, and says why nothing is scanned.
            AppLogger.w("Scan", "相机启动失败: ${e.message}")
            binding.textScanHint.text = getString(R.string.scan_failed)
        }
    }

    private fun decode(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            // Copies the whole Y plane, including any padding at the end of each row.
            val data = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
            // The row width is rowStride, but only image.width columns are read: a 640-wide frame
            // with rowStride 704 steps 704 bytes per row and uses 640 of them.
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val text = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            // setResult and finish are posted to the UI thread because decode runs on
            // cameraExecutor.
            runOnUiThread {
                setResult(RESULT_OK, Intent().putExtra("barcode_value", text))
                finish()
            }
        } catch (e: ReaderException) {
            // No barcode in this frame; the next one is tried.
        } finally {
            // Reset and close run whether or not a barcode was found; ImageAnalysis delivers no
            // further frame while this one stays open.
            reader.reset()
            image.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }
}
