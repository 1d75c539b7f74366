/*
 * Stand-in for the camera, a device that Robolectric lacks. It does the camera's part and no
 * more: it makes a frame (an ImageProxy over a luminance plane) from a picture and hands it to the
 * scan screen's analyzer, and it writes a picture as a JPEG file and hands it to the capture
 * screen's handling of a saved photo.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import com.example.scanpack.CameraCaptureActivity
import com.example.scanpack.CameraScanActivity
import java.io.File
import java.nio.ByteBuffer

object FakeCamera {

    /** Hands [picture] to the scan screen's analyzer as one frame, and returns the frame. */
    fun showFrame(activity: CameraScanActivity, picture: Bitmap): Frame {
        val width = picture.width
        val height = picture.height
        val pixels = IntArray(width * height).also { picture.getPixels(it, 0, width, 0, 0, width, height) }
        val luminance = ByteArray(width * height) { i ->
            val p = pixels[i]
            ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        return Frame(width, height, ByteBuffer.wrap(luminance)).also { activity.analyzer.analyze(it) }
    }

    /** Writes [picture] as a JPEG file and hands it to the capture screen as a saved photo. */
    fun takePicture(activity: CameraCaptureActivity, picture: Bitmap): File {
        val file = File(activity.filesDir, "IMG_${System.nanoTime()}.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity.onPhotoSaved(file)
        return file
    }

    class Frame(private val width: Int, private val height: Int, private val luminance: ByteBuffer) : ImageProxy {
        var closed = false
        private var crop = Rect(0, 0, width, height)

        override fun close() {
            closed = true
        }
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, width, height)
        }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        /**
         * Only one luminance plane is given. A real YUV_420_888 ImageProxy from CameraX has three
         * planes (Y, U, V), so reading planes[1] or planes[2] fails here.
         */
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = width
            override fun getPixelStride() = 1
            override fun getBuffer() = luminance
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image? = null
    }
}
