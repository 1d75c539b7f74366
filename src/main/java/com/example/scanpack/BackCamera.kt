package com.example.scanpack

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

/**
 * Binds the back camera to this screen's lifecycle: a preview into [previewView] plus [useCase].
 * A camera that cannot be bound is handed to [onError]; the screen stays.
 */
fun AppCompatActivity.startBackCamera(previewView: PreviewView, useCase: UseCase, onError: (Exception) -> Unit) {
    val providerFuture = ProcessCameraProvider.getInstance(this)
    // The listener runs on the main executor, where binding to the lifecycle has to happen. Once
    // it fires, get() returns at once.
    providerFuture.addListener({
        try {
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // Clears every use case this process had bound, so only this screen's preview and
            // useCase stay on the camera.
            provider.unbindAll()
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, useCase)
        } catch (e: Exception) {
            onError(e)
        }
    }, ContextCompat.getMainExecutor(this))
}
