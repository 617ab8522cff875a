/*
 * Passes the first image, or null for an empty array, to the bridge and calls
 * onImageCaptureSuccess.
 */
package at.mineto.xtranet.presentation.screens.web

internal class LoadImageCallback(private val fragment: WebFragment) : (Array<String>) -> Unit {
    override fun invoke(allImages: Array<String>) {
        fragment.jsInterface.setImageData(allImages.firstOrNull())
        fragment.binding.webView.loadUrl("javascript:onImageCaptureSuccess()")
    }
}
