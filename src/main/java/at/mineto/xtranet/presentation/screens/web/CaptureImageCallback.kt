/*
 * Passes the first image, or null for an empty array, to the bridge, then calls the page's
 * onImageCaptureSuccess.
 */
package at.mineto.xtranet.presentation.screens.web

internal class CaptureImageCallback(private val fragment: WebFragment) : (Array<String>) -> Unit {
    override fun invoke(allImages: Array<String>) {
        fragment.jsInterface.setImageData(allImages.firstOrNull())
        fragment.binding.webView.loadUrl("javascript:onImageCaptureSuccess()")
    }
}
