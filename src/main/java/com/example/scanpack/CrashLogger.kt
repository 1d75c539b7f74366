package com.example.scanpack

import android.content.Context
import java.io.File
import java.util.Date

/**
 * Appends each uncaught exception to crash.log in the app's files folder, then hands it on to
 * the handler that was there before.
 */
object CrashLogger {

    fun init(context: Context) {
        val file = File(context.filesDir, "crash.log")
        // The earlier handler is chained, not replaced. It still runs after crash.log is written.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                // Appends, so crash.log grows across runs. Each entry starts with the time and
                // thread name.
                file.appendText("${Date()} [${thread.name}]\n${throwable.stackTraceToString()}\n")
            } catch (e: Exception) {
                // Nothing more can be done while the process is going down.
            }
            previous?.uncaughtException(thread, throwable)
        }
    }
}
