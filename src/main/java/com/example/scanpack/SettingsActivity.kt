/*
 * Settings screen that loads the stored server URL and cloud-storage flag from SettingsManager
 * into the form, shows the device's Android ID, and writes both values back on save. The
 * connection test appends /api/health to the entered URL and sends a GET on the IO dispatcher.
 * Only HTTP 200 counts as success, and the status text is updated afterwards on the main thread.
 * Saving compares the stored flag with the switch before writing it, so that only a change from
 * off to on starts ShipmentViewModel's upload of unsynced records, with progress shown in toasts.
 */
package com.example.scanpack

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

class SettingsActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by viewModels(), so the sync started in saveSettings runs in this
     * screen's ViewModel instance.
     */
    private val shipmentVM: ShipmentViewModel by viewModels()
    private lateinit var editServerUrl: EditText
    private lateinit var textConnectionStatus: TextView
    private lateinit var textDeviceId: TextView
    private lateinit var switchCloudStorage: SwitchMaterial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        editServerUrl = findViewById(R.id.editServerUrl)
        textConnectionStatus = findViewById(R.id.textConnectionStatus)
        textDeviceId = findViewById(R.id.textDeviceId)
        switchCloudStorage = findViewById(R.id.switchCloudStorage)
        val buttonTest = findViewById<Button>(R.id.buttonTestConnection)
        val buttonSave = findViewById<Button>(R.id.buttonSaveSettings)
        val buttonBack = findViewById<Button>(R.id.buttonBack)
        val buttonViewLog = findViewById<Button>(R.id.buttonViewLog)

        editServerUrl.setText(SettingsManager.getServerUrl(this))
        switchCloudStorage.isChecked = SettingsManager.isCloudStorageEnabled(this)

        // The lookup may return null, in which case "unknown" is shown; the value is only
        // displayed.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        textDeviceId.text = deviceId

        buttonTest.setOnClickListener { testConnection() }
        buttonSave.setOnClickListener { saveSettings() }
        buttonBack.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP brings an existing MainActivity in the task back by finishing the
            // activities above it, this one included, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
        buttonViewLog.setOnClickListener { showLogDialog() }

        setupBottomNav()
    }

    private fun setupBottomNav() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        // Selected before the listener is attached, so this initial assignment cannot trigger
        // navigation.
        bottomNav.selectedItemId = R.id.nav_settings
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_scan -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    // Passing zero for both animations makes the tab switch appear in place rather
                    // than sliding.
                    overridePendingTransition(0, 0)
                    true
                }
                R.id.nav_records -> {
                    val intent = Intent(this, LocalRecordsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    true
                }
                // Reselecting the current tab keeps it highlighted and does nothing.
                R.id.nav_settings -> true
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-marks Settings when this instance returns to the front. The listener is attached by
        // now, so this fires it with nav_settings, which only returns true.
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        bottomNav.selectedItemId = R.id.nav_settings
    }

    private fun testConnection() {
        val url = editServerUrl.text.toString().trim()
        // Without this check an empty entry would yield the bare path "/api/health".
        if (url.isEmpty()) {
            textConnectionStatus.text = "请输入服务器地址"
            return
        }

        textConnectionStatus.text = "正在测试连接..."
        AppLogger.i("Settings", "测试连接: $url")

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val testUrl = url.trimEnd('/') + "/api/health"
                    val conn = URL(testUrl).openConnection() as HttpURLConnection
                    // Connect and read are limited separately, so a slow server can take about 10
                    // seconds before failing.
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.requestMethod = "GET"
                    val code = conn.responseCode
                    conn.disconnect()
                    code == 200
                } catch (e: Exception) {
                    false
                }
            }

            val statusText = if (result) {
                AppLogger.i("Settings", "连接测试成功")
                "✓ 连接成功！服务器运行正常"
            } else {
                AppLogger.w("Settings", "连接测试失败")
                "✗ 连接失败，请检查地址和网络"
            }
            // This runs on the main thread because lifecycleScope resumes there after withContext.
            // It is skipped if the activity is destroyed first.
            textConnectionStatus.text = statusText
        }
    }

    private fun saveSettings() {
        val url = editServerUrl.text.toString().trim()
        if (url.isEmpty()) {
            TopToast.show(this, "请输入有效的服务器地址", TopToast.Type.WARNING)
            return
        }

        // 检查云端存储开关状态变化
        val wasCloudEnabled = SettingsManager.isCloudStorageEnabled(this)
        val nowCloudEnabled = switchCloudStorage.isChecked

        SettingsManager.setServerUrl(this, url)
        SettingsManager.setCloudStorageEnabled(this, nowCloudEnabled)
        AppLogger.i("Settings", "设置已保存: url=$url, cloud=$nowCloudEnabled")
        TopToast.show(this, "设置已保存", TopToast.Type.SUCCESS)

        // 如果云端存储从关闭变为开启，触发自动同步
        if (!wasCloudEnabled && nowCloudEnabled) {
            AppLogger.i("Settings", "云端存储刚开启，触发自动同步")
            shipmentVM.syncUnsyncedRecords(
                onProgress = { current, total ->
                    TopToast.show(this, getString(R.string.sync_progress, current, total), TopToast.Type.INFO)
                },
                onComplete = { success, failed ->
                    AppLogger.i("Settings", "自动同步完成: 成功$success, 失败$failed")
                    TopToast.show(this,
                        getString(R.string.sync_complete, success, failed),
                        if (failed == 0) TopToast.Type.SUCCESS else TopToast.Type.ERROR
                    )
                }
            )
        }
    }

    private fun showLogDialog() {
        // A snapshot taken when the dialog opens; new log entries do not appear until it is
        // reopened.
        val logText = AppLogger.format()
        val scrollView = ScrollView(this).apply {
            // These padding values are raw pixels, not dp.
            setPadding(32, 32, 32, 32)
        }
        val textView = TextView(this).apply {
            text = logText
            textSize = 11f
            setTextColor(0xFF1F2937.toInt())
            typeface = Typeface.MONOSPACE
        }
        scrollView.addView(textView)

        AlertDialog.Builder(this)
            .setTitle("应用日志")
            .setView(scrollView)
            .setPositiveButton("清除日志") { _, _ ->
                AppLogger.clear()
                TopToast.show(this, "日志已清除", TopToast.Type.INFO)
            }
            .setNegativeButton("关闭", null)
            .show()
    }
}
