// Stand-in for ML Kit's BarcodeScanning: a scanner that decodes NV21 frames with ZXing.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

object BarcodeScanning {

    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        private val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.TRY_HARDER to true)) }

        override fun process(image: InputImage): Task<List<Barcode>> = try {
            // Decodes on the calling thread and returns a completed task, unlike ML Kit, which
            // detects asynchronously.
            Tasks.forResult(decode(image))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

        @Synchronized
        private fun decode(image: InputImage): List<Barcode> {
            require(image.format == InputImage.IMAGE_FORMAT_NV21) { "Unsupported image format ${image.format}" }
            val w = image.width
            val h = image.height
            // The Y plane (first w * h bytes of NV21) is the luminance, turned upright by rotationDegrees.
            val y = ByteArray(w * h).also { image.byteBuffer.duplicate().apply { rewind() }.get(it) }
            val source = if (image.rotationDegrees % 180 == 0) {
                PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false)
            } else {
                val turned = ByteArray(w * h)
                for (r in 0 until h) for (c in 0 until w) turned[c * h + h - 1 - r] = y[r * w + c]
                PlanarYUVLuminanceSource(turned, h, w, 0, 0, h, w, false)
            }
            return try {
                // Yields at most one barcode per frame, unlike ML Kit, which returns every barcode
                // it detects.
                listOf(Barcode(reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text))
            } catch (e: ReaderException) {
                emptyList()
            } finally {
                reader.reset()
            }
        }

        override fun close() = Unit
    }
}
