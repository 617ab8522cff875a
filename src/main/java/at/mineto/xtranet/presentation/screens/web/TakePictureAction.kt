/*
 * Dialog action that starts a camera capture through the take-image launcher, passing a callback
 * that shows the permission-denied snackbar.
 */
package at.mineto.xtranet.presentation.screens.web

internal class TakePictureAction(
    private val fragment: WebFragment,
    private val jsInterface: WebFragment.JavaScriptInterfaceImpl,
) : () -> Unit {
    override fun invoke() {
        fragment.hardwareRepository.takePicture(
            fragment.takeImageResultLauncher,
            ChooseImagePermissionDenied(jsInterface)
        )
    }
}
