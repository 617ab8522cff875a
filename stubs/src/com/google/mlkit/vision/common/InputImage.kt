// Stand-in for ML Kit's InputImage (a camera frame for the barcode scanning stand-in that decodes with ZXing).
package com.google.mlkit.vision.common

import java.nio.ByteBuffer

class InputImage private constructor(
    val byteBuffer: ByteBuffer,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val format: Int
) {
    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        /**
         * Unlike ML Kit, arguments go unchecked.
         */
        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int) =
            InputImage(byteBuffer, width, height, rotationDegrees, format)
    }
}
