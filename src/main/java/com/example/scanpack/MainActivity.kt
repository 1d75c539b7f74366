/*
 * Runs the screen for recording one shipment: a scan result fills the waybill field, and a capture
 * result adds photos to ShipmentViewModel. The photo list lives in the view model. The adapter
 * never edits it; deletes and drag moves go through the view model, and the `photos` observer
 * pushes each new list back into the adapter and the counter. Saving checks the form, disables the
 * save button, then uploads with a progress bar or saves locally, depending on a setting. The
 * button is enabled again only by the save callback.
 */
package com.example.scanpack

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.scanpack.databinding.ActivityMainBinding
import com.example.scanpack.network.ApiClient
import java.io.File

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var galleryAdapter: ImageGalleryAdapter
    /**
     * Created in onCreate and shut down in onDestroy; every use goes through a safe call, so code
     * that runs before creation or after shutdown does nothing.
     */
    private var tts: TextToSpeech? = null

    private val viewModel: ShipmentViewModel by viewModels()
    /**
     * Assigned in setupGalleryRecyclerView after the adapter is built. The adapter's onDragStart
     * lambda reads this field when a drag starts, not when the adapter is created.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. Granting permission here only shows a toast; the
     * status text is set only in checkCameraPermission's already-granted branch.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            TopToast.show(this, "摄像头权限已允许", TopToast.Type.SUCCESS)
        } else {
            TopToast.show(this, "需要相机权限才能拍照", TopToast.Type.ERROR)
        }
    }

    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing or blank extra leaves the field unchanged and gives no toast or
                // speech.
                val barcode = result.data?.getStringExtra("barcode_value")
                if (!barcode.isNullOrBlank()) {
                    binding.editWaybill.setText(barcode)
                    // QUEUE_FLUSH drops any speech already queued, so quick repeated scans do not
                    // pile up announcements.
                    tts?.speak("扫码成功", TextToSpeech.QUEUE_FLUSH, null, "scan_ok")
                    TopToast.show(this, getString(R.string.scan_success, barcode), TopToast.Type.SUCCESS)
                }
            }
        } catch (e: Exception) {
            // Any exception from the result handling is logged and swallowed, so a bad result
            // cannot crash the activity.
            android.util.Log.e("MainActivity", "scanLauncher callback crash", e)
        }
    }

    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                // The three extras are read as lists matched by index: entry i of each describes
                // the same photo.
                val paths = result.data?.getStringArrayListExtra("photo_paths")
                val timestamps = result.data?.getLongArrayExtra("photo_timestamps")
                val hashes = result.data?.getStringArrayListExtra("photo_hashes")
                if (!paths.isNullOrEmpty()) {
                    // 逐张添加，缺失的时间戳用当前时间，空哈希视为无
                    paths.forEachIndexed { i, path ->
                        val ts = timestamps?.getOrNull(i) ?: System.currentTimeMillis()
                        // An empty hash string becomes null, so the view model never receives ""
                        // as a hash.
                        val hash = hashes?.getOrNull(i)?.takeIf { it.isNotEmpty() }
                        viewModel.addPhoto(path, ts, hash)
                    }
                    TopToast.show(this, "已保存 ${paths.size} 张照片", TopToast.Type.SUCCESS)
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("MainActivity", "captureLauncher callback crash", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The init callback runs asynchronously. Chinese language and 1.5× speech rate are applied
        // only if the engine reports SUCCESS.
        tts = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                tts?.language = java.util.Locale.CHINESE
                tts?.setSpeechRate(1.5f)
            }
        }

        val savedUrl = SettingsManager.getServerUrl(this)
        // Applies the stored server URL to ApiClient before any save in this screen can start an
        // upload.
        ApiClient.updateBaseUrl(savedUrl)

        // Must run after setContentView, because the granted branch writes to binding.textStatus.
        checkCameraPermission()

        setupGalleryRecyclerView()
        setupBottomNav()

        binding.buttonSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        binding.buttonCapture.setOnClickListener {
            animateButtonClick(binding.buttonCapture)
            val intent = Intent(this, CameraCaptureActivity::class.java)
            captureLauncher.launch(intent)
        }

        binding.buttonScan.setOnClickListener {
            animateButtonClick(binding.buttonScan)
            val intent = Intent(this, CameraScanActivity::class.java)
            scanLauncher.launch(intent)
        }

        binding.buttonSave.setOnClickListener {
            animateButtonClick(binding.buttonSave)
            saveRecord()
        }

        // The observer also delivers the current value once the activity is active, so the gallery
        // and counter are filled without a separate initial call.
        viewModel.photos.observe(this) { photos ->
            updateGallery(photos)
        }
    }

    /**
     * Starts from the current photo list. Delete and preview receive adapter positions, which the
     * view model and showPhotoPreview use as indices into `photos`.
     */
    private fun setupGalleryRecyclerView() {
        galleryAdapter = ImageGalleryAdapter(
            items = viewModel.photos.value ?: emptyList(),
            onDelete = { position ->
                viewModel.removePhoto(position)
                TopToast.show(this, getString(R.string.photo_deleted), TopToast.Type.INFO)
            },
            onPreview = { position ->
                showPhotoPreview(position)
            },
            onDragStart = { holder ->
                itemTouchHelper?.startDrag(holder)
            }
        )
        binding.photoRecycler.apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = galleryAdapter
        }

        // Drag works in all four directions and swipe is turned off (swipe flags 0). onMove only
        // tells the view model about the move; the adapter gets the reordered list later, through
        // the `photos` observer.
        val callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                viewModel.movePhoto(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            // Long-press drag is off, so a drag starts only when the adapter calls onDragStart.
            override fun isLongPressDragEnabled(): Boolean = false
        }
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(binding.photoRecycler)
    }

    /**
     * Replaces the adapter's items and the count text on every emission. The counter then pulses
     * to 110% and back, 150 ms each way, but only when the list is not empty.
     */
    private fun updateGallery(photos: List<GalleryItem>) {
        galleryAdapter.updateItems(photos)
        binding.photoCounter.text = getString(R.string.photo_count, photos.size)

        if (photos.isNotEmpty()) {
            binding.photoCounter.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(150)
                .withEndAction {
                    binding.photoCounter.animate()
                        .scaleX(1.0f).scaleY(1.0f)
                        .setDuration(150)
                        .start()
                }
                .start()
        }
    }

    private fun showPhotoPreview(position: Int) {
        // Returns without any feedback if the position is out of range or the file no longer
        // exists on disk.
        val photo = viewModel.photos.value?.getOrNull(position) ?: return
        val file = File(photo.path)
        if (!file.exists()) return

        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(this).apply {
            setImageBitmap(BitmapFactory.decodeFile(photo.path))
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Tapping anywhere on the image closes the full-screen preview.
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(imageView)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(android.view.Gravity.CENTER)
        }
        dialog.show()
    }

    private fun checkCameraPermission() {
        // Three cases: already granted shows the ready status; if a rationale is due, a warning
        // toast appears before the request; otherwise the request is launched directly.
        when {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                binding.textStatus.text = getString(R.string.status_ready)
            }
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                TopToast.show(this, "请允许相机权限以拍照上传产品细节。", TopToast.Type.WARNING)
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            else -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun animateButtonClick(button: Button) {
        // Shrinks the button to 95% in 100 ms, then the end action restores 100% in another 100
        // ms.
        button.animate()
            .scaleX(0.95f).scaleY(0.95f)
            .setDuration(100)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                button.animate()
                    .scaleX(1.0f).scaleY(1.0f)
                    .setDuration(100)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
            .start()
    }

    private fun saveRecord() {
        val waybill = binding.editWaybill.text.toString().trim()
        val product = binding.editProduct.text.toString().trim()
        val note = binding.editNote.text.toString().trim()
        // toList() takes a snapshot, so changes to the live list during an upload do not change
        // what is being saved.
        val photos = viewModel.photos.value?.toList() ?: emptyList()

        // Only the waybill and at least one photo are required; an empty product or note is
        // allowed through.
        if (waybill.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请填写运单号或条码")
                .setPositiveButton("确定", null)
                .show()
            return
        }
        if (photos.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请先拍摄产品细节照片")
                .setPositiveButton("确定", null)
                .show()
            return
        }

        val isCloud = SettingsManager.isCloudStorageEnabled(this)

        // Blocks repeat saves until the save callback re-enables the button.
        binding.buttonSave.isEnabled = false

        if (isCloud) {
            // ── 云端上传模式（带实时进度条）──
            binding.uploadProgressLayout.visibility = View.VISIBLE
            // The bar has one more step than there are photos. With 3 photos, max is 4, so the bar
            // is full only when onProgress reports current = 4.
            binding.uploadProgressBar.max = photos.size + 1
            binding.uploadProgressBar.progress = 0
            binding.uploadProgressText.text = getString(R.string.uploading_photo, 0, photos.size)

            AppLogger.i("Main", "开始上传: $waybill, 照片${photos.size}张")

            viewModel.saveAndUploadShipment(
                waybill = waybill,
                productName = product,
                note = note,
                galleryItems = photos,
                onProgress = { current, total ->
                    binding.uploadProgressBar.progress = current
                    binding.uploadProgressText.text = getString(R.string.uploading_photo, current, total)
                },
                callback = { success, message ->
                    binding.uploadProgressLayout.visibility = View.GONE
                    binding.buttonSave.isEnabled = true
                    if (success) {
                        // Only on success are the three text fields cleared, ready for the next
                        // shipment.
                        AppLogger.i("Main", "上传成功: $waybill")
                        TopToast.show(this, message, TopToast.Type.SUCCESS)
                        binding.editWaybill.text?.clear()
                        binding.editProduct.text?.clear()
                        binding.editNote.text?.clear()
                    } else {
                        // On failure the server message is only logged; the user sees a fixed
                        // warning text instead.
                        AppLogger.w("Main", "上传失败(已存本地): $waybill, $message")
                        TopToast.show(this, "云端上传失败，已保存到本地，可稍后同步", TopToast.Type.WARNING)
                    }
                }
            )
        } else {
            // ── 本地保存模式 ──
            AppLogger.i("Main", "本地保存: $waybill")
            // In local mode the callback's message is shown both for success and failure, with the
            // toast type chosen by the success flag.
            viewModel.saveShipment(
                waybill = waybill,
                productName = product,
                note = note,
                galleryItems = photos
            ) { success, message ->
                binding.buttonSave.isEnabled = true
                TopToast.show(this, message, if (success) TopToast.Type.SUCCESS else TopToast.Type.ERROR)
                if (success) {
                    binding.editWaybill.text?.clear()
                    binding.editProduct.text?.clear()
                    binding.editNote.text?.clear()
                }
            }
        }
    }

    private fun setupBottomNav() {
        // Selected before the listener is attached, so this initial selection does not run the
        // navigation branches.
        binding.bottomNav.selectedItemId = R.id.nav_scan

        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Returning true keeps the current tab highlighted without starting anything.
                R.id.nav_scan -> true
                R.id.nav_records -> {
                    val intent = Intent(this, LocalRecordsActivity::class.java)
                    // The flags bring an existing LocalRecordsActivity forward instead of stacking
                    // a new copy, and overridePendingTransition(0, 0) makes the switch look like a
                    // tab change rather than a screen transition.
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    @Suppress("DEPRECATION")
                    overridePendingTransition(0, 0)
                    true
                }
                R.id.nav_settings -> {
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    @Suppress("DEPRECATION")
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 确保 Bottom Nav 选中「扫码」
        if (::binding.isInitialized) {
            binding.bottomNav.selectedItemId = R.id.nav_scan
        }
    }

    override fun onDestroy() {
        // The engine is stopped, then shut down, before the activity is destroyed.
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }
}
