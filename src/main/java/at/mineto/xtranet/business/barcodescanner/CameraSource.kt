package at.mineto.xtranet.business.barcodescanner

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceHolder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The back camera of [activity] (android.hardware.Camera, needs the CAMERA permission), feeding each
 * preview frame to [frameProcessor] (e.g. a BarcodeProcessor). Start it with CameraSourcePreview.start,
 * stop it in onPause (CameraSourcePreview.stop) and release it in onDestroy (CameraSourcePreview.release).
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val frameProcessor: FrameProcessorBase<*>) {

    private var camera: Camera? = null
    private val processingExecutor = Executors.newSingleThreadExecutor()
    private val processing = AtomicBoolean(false)

    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // A second start while a camera is open does nothing. Call stop() first to reopen the
        // camera.
        if (camera != null) return
        val info = Camera.CameraInfo()
        // Takes the first camera whose info reports a back-facing lens. If there is none, start
        // throws and no camera is opened.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: throw IOException("No back camera")
        // Sensor orientation minus display rotation, kept in 0..359 by adding 360. For example,
        // sensor 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180.
        val rotation = (info.orientation - activity.windowManager.defaultDisplay.rotation * 90 + 360) % 360
        camera = Camera.open(cameraId).apply {
            parameters = parameters.apply {
                if (supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }
            }
            // Read after the parameters are applied. Every frame of this session is reported with
            // this size.
            val size = parameters.previewSize
            setDisplayOrientation(rotation)
            setPreviewDisplay(surfaceHolder)
            setPreviewCallback { data, _ -> onFrame(data, size.width, size.height, rotation) }
            startPreview()
        }
    }

    @Synchronized
    fun stop() {
        camera?.apply {
            // The callback is removed before the preview stops and the camera is released.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    /**
     * Unlike stop, this also ends the processor and shuts the executor down. The executor accepts
     * no new frame tasks afterwards.
     */
    fun release() {
        stop()
        frameProcessor.stop()
        processingExecutor.shutdown()
    }

    /**
     * Frames arrive on the main thread; each is processed on the processing thread, and frames that
     * come while one is still being processed are dropped.
     */
    private fun onFrame(data: ByteArray, width: Int, height: Int, rotation: Int) {
        if (!processing.compareAndSet(false, true)) return
        processingExecutor.execute {
            try {
                frameProcessor.process(ByteBuffer.wrap(data), width, height, rotation)
            } finally {
                // Cleared in finally so a throwing processor does not block all later frames. The
                // flag clears once process() returns, which can be before its detection task
                // completes.
                processing.set(false)
            }
        }
    }
}
