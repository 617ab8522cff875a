/*
 * Callback that only shows the bridge's permission-denied snackbar when invoked.
 */
package at.mineto.xtranet.presentation.screens.web

internal class CaptureImagePermissionDenied(
    private val jsInterface: WebFragment.JavaScriptInterfaceImpl,
) : () -> Unit {
    override fun invoke() {
        jsInterface.showPermissionDeniedSnack()
    }
}
