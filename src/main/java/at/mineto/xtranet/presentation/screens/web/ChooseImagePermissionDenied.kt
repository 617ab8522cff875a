/*
 * Callback that only shows the bridge's permission-denied snackbar; TakePictureAction passes it to
 * takePicture.
 */
package at.mineto.xtranet.presentation.screens.web

internal class ChooseImagePermissionDenied(private val jsInterface: WebFragment.JavaScriptInterfaceImpl) : () -> Unit {
    override fun invoke() {
        jsInterface.showPermissionDeniedSnack()
    }
}
