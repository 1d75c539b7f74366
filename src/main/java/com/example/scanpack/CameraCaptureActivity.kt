/*
 * Lets the user take photos with the back camera and returns their paths, capture times and
 * SHA-256 hashes to the caller as three parallel extras. Each capture saves a JPEG into the app's
 * files folder through ImageCapture. When the save succeeds, onPhotoSaved appends to the paths,
 * timestamps and hashes lists together, so index i of each list describes the same photo, then
 * adds a thumbnail and updates the count. Done returns RESULT_OK with whatever was collected, even
 * nothing, while Close returns RESULT_CANCELED and drops it. A camera that cannot start only shows
 * an error toast, so the screen stays open.
 */
package com.example.scanpack

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import com.example.scanpack.databinding.ActivityCameraCaptureBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 拍照页面
 * Takes any number of photos and returns their paths, times and SHA-256 hashes, in capture order.
 */
class CameraCaptureActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraCaptureBinding
    /**
     * Built once with the flash off; the flash button changes its flashMode later, and onCreate
     * binds this same use case to the camera.
     */
    private val imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build()
    private var flashOn = false

    /**
     * These three lists always grow together and stay the same length, and Done sends them in this
     * order.
     */
    private val paths = ArrayList<String>()
    private val timestamps = ArrayList<Long>()
    private val hashes = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textPhotoCount.text = getString(R.string.photo_count, 0)

        binding.buttonCapture.setOnClickListener { takePhoto() }
        binding.buttonFlash.setOnClickListener {
            flashOn = !flashOn
            imageCapture.flashMode = if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            // The button turns amber while the flash is on.
            binding.buttonFlash.isActivated = flashOn
        }
        binding.buttonClose.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.buttonDone.setOnClickListener {
            // With no photos taken, the three extras are present but empty. The timestamps travel
            // as a LongArray and the two string lists as ArrayLists.
            val data = Intent()
                .putStringArrayListExtra("photo_paths", paths)
                .putExtra("photo_timestamps", timestamps.toLongArray())
                .putStringArrayListExtra("photo_hashes", hashes)
            setResult(RESULT_OK, data)
            finish()
        }
        startBackCamera(binding.previewView, imageCapture) { e ->
            AppLogger.w("Capture", "相机启动失败: ${e.message}")
            TopToast.show(this, "相机启动失败：${e.message}", TopToast.Type.ERROR)
        }
    }

    private fun takePhoto() {
        // Locale.US keeps the digits ASCII in any device language, and millisecond precision keeps
        // two quick captures from sharing a file name.
        val name = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        val file = File(filesDir, "IMG_$name.jpg")
        // Callbacks run on the main executor, so onPhotoSaved can touch the views and lists
        // directly.
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    onPhotoSaved(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failed capture adds nothing, so the lists and the count are unchanged.
                    TopToast.show(this@CameraCaptureActivity, "拍照失败：${exception.message}", TopToast.Type.ERROR)
                }
            }
        )
    }

    /** Records one saved photo: its time, its SHA-256, a thumbnail and the new count. */
    fun onPhotoSaved(file: File) {
        paths.add(file.absolutePath)
        // The time recorded is when the save was reported, not when the button was pressed.
        timestamps.add(System.currentTimeMillis())
        hashes.add(ShipmentViewModel.computeSha256(file))

        // 64 dp in pixels: on a density-2.0 screen this is a 128 px square with a 16 px gap after
        // it.
        val size = (64 * resources.displayMetrics.density).toInt()
        val thumb = ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            // inSampleSize 8 decodes one eighth of each side, so a 4000×3000 photo becomes
            // 500×375. If the file cannot be decoded, the bitmap is null and the thumbnail stays
            // empty.
            setImageBitmap(BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 8 }))
        }
        binding.thumbnailStrip.addView(thumb)
        // Posted so the scroll runs after the new child is laid out; scrolling right away would
        // stop short of it.
        binding.thumbnailScroll.post { binding.thumbnailScroll.fullScroll(View.FOCUS_RIGHT) }
        binding.textPhotoCount.text = getString(R.string.photo_count, paths.size)
    }
}
