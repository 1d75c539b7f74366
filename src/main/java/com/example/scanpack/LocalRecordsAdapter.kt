/*
 * Shows a list of ShipmentRecord rows in a RecyclerView, one item per record. Each item shows the
 * waybill, the product name, the photo count, a formatted timestamp and a coloured sync-status
 * label. A tap on an item passes its record to the supplied callback. updateItems swaps in a whole
 * new list and redraws every row.
 */
package com.example.scanpack

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.scanpack.data.ShipmentRecord
import com.example.scanpack.databinding.ItemLocalRecordBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 本地发货记录适配器
 */
class LocalRecordsAdapter(
    private var items: List<ShipmentRecord>,
    private val onItemClick: (ShipmentRecord) -> Unit
) : RecyclerView.Adapter<LocalRecordsAdapter.ViewHolder>() {

    /**
     * The old list is dropped and the full-refresh notify rebinds all visible rows, with no
     * per-item change animations.
     */
    fun updateItems(newItems: List<ShipmentRecord>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemLocalRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocalRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        
        holder.binding.textWaybill.text = item.waybill
        
        // An empty product name shows "---". The photo count is the size of photoUris, so a record
        // without photos shows 0.
        val productName = if (item.productName.isEmpty()) "---" else item.productName
        holder.binding.textInfo.text = "产品：$productName | 照片：${item.photoUris.size}张"
        
        // Date(item.timestamp) reads the value as epoch milliseconds and shows it to the minute in
        // the device's locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        holder.binding.textTimestamp.text = sdf.format(Date(item.timestamp))
        
        holder.binding.textPhotoCount.text = item.photoUris.size.toString()
        
        // Only the exact strings "SYNCED" and "FAILED" match. Any other value shows the pending
        // label. Each branch sets both the text and the ARGB colour, so a recycled view never
        // keeps the previous row's colour.
        when (item.syncStatus) {
            "SYNCED" -> {
                holder.binding.textSyncStatus.text = "已同步"
                holder.binding.textSyncStatus.setTextColor(0xFF10B981.toInt())
            }
            "FAILED" -> {
                holder.binding.textSyncStatus.text = "同步失败"
                holder.binding.textSyncStatus.setTextColor(0xFFEF4444.toInt())
            }
            else -> {
                holder.binding.textSyncStatus.text = "待同步"
                holder.binding.textSyncStatus.setTextColor(0xFFF59E0B.toInt())
            }
        }

        // The listener is set again on each bind, so a recycled view reports its current record.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
