package com.example.scanpack

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app log: the recent entries in memory, each also passed to android.util.Log.
 */
object AppLogger {

    /**
     * Holds at most MAX_ENTRIES lines. Adding the 501st entry drops the oldest, so format() always
     * shows the latest 500.
     */
    private const val MAX_ENTRIES = 500
    private val entries = ArrayDeque<String>()

    fun i(tag: String, message: String) {
        Log.i(tag, message)
        add("I", tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
        add("W", tag, message)
    }

    @Synchronized
    private fun add(level: String, tag: String, message: String) {
        // The time has no year and follows the device locale.
        val time = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        entries.addLast("$time $level/$tag: $message")
        if (entries.size > MAX_ENTRIES) entries.removeFirst()
    }

    /** One line per entry, oldest first. */
    @Synchronized
    fun format(): String = entries.joinToString("\n")

    @Synchronized
    fun clear() = entries.clear()
}
