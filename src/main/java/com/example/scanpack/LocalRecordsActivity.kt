/*
 * Lists the locally stored shipment records, shows an empty-state view when there are none, opens
 * a detail dialog for a tapped record, and offers bottom navigation and a one-tap sync. onCreate
 * sets up the layout, the list, navigation, the record observer and the sync button in that order.
 * Records arrive from the view model's getAllRecords LiveData and go straight into the adapter.
 * The sync button checks the cloud setting first, stays disabled while a sync runs, and reports
 * progress and the final counts through TopToast.
 */
package com.example.scanpack

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.scanpack.data.ShipmentRecord
import com.example.scanpack.databinding.ActivityLocalRecordsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 本地记录页面
 * 显示所有已记录的快递信息，支持滚动查看、点击查看详情、一键同步
 */
class LocalRecordsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLocalRecordsBinding
    private val viewModel: ShipmentViewModel by viewModels()
    private lateinit var adapter: LocalRecordsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before observeRecords, because the observer calls updateItems on the
        // lateinit adapter.
        setupRecyclerView()
        setupBottomNav()
        observeRecords()
        setupSyncFab()
    }

    private fun setupRecyclerView() {
        // The adapter starts with no rows. Tapping a row hands its ShipmentRecord to
        // showRecordDetail.
        adapter = LocalRecordsAdapter(emptyList()) { record ->
            showRecordDetail(record)
        }
        binding.recordsRecycler.layoutManager = LinearLayoutManager(this)
        binding.recordsRecycler.adapter = adapter
    }

    /**
     * 底部导航栏
     */
    private fun setupBottomNav() {
        binding.bottomNav.selectedItemId = R.id.nav_records
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_scan -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    // Zero animations make switching tabs look like an in-place change rather than
                    // a new screen.
                    overridePendingTransition(0, 0)
                    true
                }
                // Picking the current tab does nothing, but it returns true so the item stays
                // highlighted.
                R.id.nav_records -> true
                R.id.nav_settings -> {
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }
        }
    }

    private fun observeRecords() {
        viewModel.getAllRecords().observe(this) { records ->
            if (records.isNullOrEmpty()) {
                // On an empty list the adapter is not updated, so it keeps its previous rows
                // hidden until a non-empty list arrives.
                binding.emptyState.visibility = View.VISIBLE
                binding.recordsRecycler.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.GONE
                binding.recordsRecycler.visibility = View.VISIBLE
                adapter.updateItems(records)
            }
        }
    }

    /**
     * 显示记录详情弹窗
     */
    private fun showRecordDetail(record: ShipmentRecord) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeStr = dateFormat.format(Date(record.timestamp))

        // Any status other than SYNCED or FAILED is shown as pending.
        val syncStatusText = when (record.syncStatus) {
            "SYNCED" -> "已同步"
            "FAILED" -> "同步失败"
            else -> "待同步"
        }

        val message = buildString {
            append("运单号：${record.waybill}\n")
            // ifEmpty swaps only an empty product name or note for "---". Whitespace is shown as
            // it is.
            append("\n产品信息：${record.productName.ifEmpty { "---" }}")
            append("\n\n备注：${record.note.ifEmpty { "---" }}")
            append("\n\n时间：$timeStr")
            append("\n\n照片数量：${record.photoUris.size} 张")
            append("\n\n同步状态：$syncStatusText")
            // The cloud ID line appears only when the record has a remoteId.
            if (record.remoteId != null) {
                append("\n\n云端ID：${record.remoteId}")
            }
        }

        AlertDialog.Builder(this)
            .setTitle("记录详情")
            .setMessage(message)
            .setPositiveButton("关闭", null)
            .show()
    }

    private fun setupSyncFab() {
        binding.fabSync.setOnClickListener {
            val isCloudEnabled = SettingsManager.isCloudStorageEnabled(this)
            // When cloud storage is off, no sync starts. The dialog can open SettingsActivity
            // instead.
            if (!isCloudEnabled) {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请先在设置中启用云端存储并配置服务器地址")
                    .setPositiveButton("去设置") { _, _ ->
                        startActivity(Intent(this, SettingsActivity::class.java))
                    }
                    .setNegativeButton("取消", null)
                    .show()
                return@setOnClickListener
            }

            // The button stays disabled until onComplete runs, so repeated taps cannot start
            // another sync in the meantime.
            binding.fabSync.isEnabled = false
            AppLogger.i("Records", "开始一键同步")
            TopToast.show(this, getString(R.string.syncing), TopToast.Type.INFO)

            // onProgress shows a counter such as 2 of 5 for each step that the view model reports.
            viewModel.syncUnsyncedRecords(
                onProgress = { current, total ->
                    TopToast.show(this, getString(R.string.sync_progress, current, total), TopToast.Type.INFO)
                },
                onComplete = { successCount, failCount ->
                    binding.fabSync.isEnabled = true
                    AppLogger.i("Records", "同步完成: 成功$successCount, 失败$failCount")
                    if (successCount == 0 && failCount == 0) {
                        // Zero successes and zero failures is treated as nothing left to sync.
                        TopToast.show(this, getString(R.string.all_synced), TopToast.Type.SUCCESS)
                    } else {
                        // Any failure turns the summary into an error toast. For example, 3
                        // succeeded and 1 failed gives ERROR, while 4 succeeded and 0 failed gives
                        // SUCCESS.
                        TopToast.show(this, getString(R.string.sync_complete, successCount, failCount),
                            if (failCount == 0) TopToast.Type.SUCCESS else TopToast.Type.ERROR)
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Tapping another tab before leaving moved the highlight, so the screen reselects its own
        // tab when it comes back. The listener's nav_records branch just returns true.
        binding.bottomNav.selectedItemId = R.id.nav_records
    }
}
