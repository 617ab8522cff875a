/*
 * Stores the received data URI on the bridge, then calls the page's onFileResult handler.
 */
package at.mineto.xtranet.presentation.screens.web

internal class LoadFileCallback(private val fragment: WebFragment) : (String) -> Unit {
    override fun invoke(dataUri: String) {
        fragment.jsInterface.setFileResult(dataUri)
        fragment.binding.webView.loadUrl("javascript:onFileResult()")
    }
}
