package at.mineto.xtranet.business.barcodescanner

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer drawn over the camera preview; [CameraSourcePreview] keeps it on top of the camera image.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
