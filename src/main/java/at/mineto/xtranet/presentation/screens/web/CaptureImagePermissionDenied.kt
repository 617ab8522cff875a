package at.mineto.xtranet.presentation.screens.web

internal class CaptureImagePermissionDenied(
    private val impl: WebFragment.JavaScriptInterfaceImpl,
) : () -> Unit {
    /**
     * Shows the permission-denied snackbar when camera capture is refused.
     */
    override fun invoke() {
        impl.showPermissionDeniedSnack()
    }
}
