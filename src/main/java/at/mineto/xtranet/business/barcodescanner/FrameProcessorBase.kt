package at.mineto.xtranet.business.barcodescanner

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Base for detectors fed by CameraSource, where T is the result type. stop() is called when the
 * CameraSource is released.
 */
abstract class FrameProcessorBase<T> {

    /**
     * Takes one NV21 camera frame (as delivered by [CameraSource] on its processing thread), wraps it
     * in an [InputImage] and runs [detectInImage]; the result reaches [onSuccess] or [onFailure] on
     * the main thread.
     */
    fun process(data: ByteBuffer, width: Int, height: Int, rotationDegrees: Int): Task<T> {
        // The buffer must hold width*height*3/2 bytes of NV21. For example, 640x480 needs 460800
        // bytes.
        val image = InputImage.fromByteBuffer(data, width, height, rotationDegrees, InputImage.IMAGE_FORMAT_NV21)
        return detectInImage(image)
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener { onFailure(it) }
    }

    abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T)

    protected abstract fun onFailure(e: Exception)

    abstract fun stop()
}
