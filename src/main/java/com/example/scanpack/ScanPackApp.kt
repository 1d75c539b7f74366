/*
 * Starts CrashLogger with the application context when the app process is created.
 */
package com.example.scanpack

import android.app.Application

class ScanPackApp : Application() {
    override fun onCreate() {
        super.onCreate()
        CrashLogger.init(applicationContext)
    }
}
