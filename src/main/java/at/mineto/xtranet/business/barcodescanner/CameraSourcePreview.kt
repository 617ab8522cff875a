/*
 * Hosts a SurfaceView and starts the camera source only when both a start request and a live
 * surface exist. Whichever arrives last runs startIfReady. The surface callback tracks whether the
 * surface is available. stop and release forward to the camera source, and onLayout gives every
 * child the view's full size.
 */
package at.mineto.xtranet.business.barcodescanner

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import timber.log.Timber
import java.io.IOException

/**
 * Shows the camera image of a [CameraSource] in a SurfaceView; the camera starts once both
 * [start] was called and the surface exists. Child views (the [GraphicOverlay]) fill the preview.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var cameraSource: CameraSource? = null
    private var startRequested = false
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    // If start was called before the surface existed, the camera starts here; an
                    // IOException is logged instead of escaping the callback.
                    startIfReady()
                } catch (e: IOException) {
                    Timber.e(e, "Could not start camera source.")
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // A later start request then waits for the next surfaceCreated.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay) {
        this.cameraSource = cameraSource
        overlay.bringToFront()
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            // Cleared after starting, so a recreated surface does not restart the camera without a
            // new start call.
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, right - left, bottom - top)
        }
    }
}
