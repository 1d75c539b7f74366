/*
 * Shows a list of GalleryItem rows, each with an image decoded from the item's file path and a
 * formatted timestamp, and passes taps back to the owner through callbacks. The owner replaces the
 * whole list through updateItems. The delete and preview callbacks receive the position the row
 * was bound at. Pressing the drag handle passes the holder itself to onDragStart.
 */
package com.example.scanpack

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.scanpack.databinding.ItemGalleryImageBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 图片预览 RecyclerView 适配器
 */
class ImageGalleryAdapter(
    private var items: List<GalleryItem>,
    private val onDelete: (Int) -> Unit,
    private val onPreview: (Int) -> Unit,
    private val onDragStart: ((RecyclerView.ViewHolder) -> Unit)? = null
) : RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemGalleryImageBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateItems(newItems: List<GalleryItem>) {
        items = newItems
        /**
         * notifyDataSetChanged rebinds every visible row, so the positions captured by the click
         * listeners are refreshed after each replacement.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding

        // 加载图片
        val file = File(item.path)
        // Decodes the full-size file on each bind; a missing file clears the recycled view's
        // previous bitmap.
        b.imageThumb.setImageBitmap(if (file.exists()) BitmapFactory.decodeFile(item.path) else null)

        // 时间戳显示
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // item.timestamp is read as epoch milliseconds and shown in the default locale, down to
        // minutes only.
        b.textTimestamp.text = dateFormat.format(Date(item.timestamp))

        // 图片预览
        b.imageThumb.setOnClickListener { onPreview(position) }

        // 删除按钮
        b.buttonDelete.setOnClickListener { onDelete(position) }

        // 拖拽手柄按下时触发拖拽
        b.buttonDrag.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onDragStart?.invoke(holder)
            // Returning false leaves the touch unconsumed, so the handle's normal touch handling
            // still runs after the drag starts.
            false
        }
    }

    override fun getItemCount(): Int = items.size
}
