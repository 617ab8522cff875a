/*
 * Stores a scan result string on the bridge, then calls the page's onScanSuccess handler.
 */
package at.mineto.xtranet.presentation.screens.web

internal class StartCameraScannerCallback(private val fragment: WebFragment) : (String) -> Unit {
    override fun invoke(scan: String) {
        fragment.jsInterface.setScanResult(scan)
        fragment.binding.webView.loadUrl("javascript:onScanSuccess()")
    }
}
