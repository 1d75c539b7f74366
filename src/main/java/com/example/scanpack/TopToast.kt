/*
 * Shows a short toast near the top of the screen, with white text on the background colour of its
 * Type.
 */
package com.example.scanpack

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * A toast at the top of the screen whose colour tells its type.
 */
object TopToast {

    /**
     * Each colour is opaque ARGB; toInt() turns the Long literal, which is above Int's range, into
     * the signed Int that Android colour calls take.
     */
    enum class Type(val color: Int) {
        SUCCESS(0xFF047857.toInt()),
        ERROR(0xFFDC2626.toInt()),
        WARNING(0xFFB45309.toInt()),
        INFO(0xFF2563EB.toInt())
    }

    fun show(context: Context, message: String, type: Type) {
        val text = TextView(context).apply {
            this.text = message
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(type.color)
            setPadding(32, 20, 32, 20)
        }
        Toast(context).apply {
            @Suppress("DEPRECATION")
            view = text
            duration = Toast.LENGTH_SHORT
            // Centred horizontally, 120 px below the top edge.
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 120)
            show()
        }
    }
}
