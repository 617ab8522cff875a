/*
 * Dialog action that starts a gallery pick through the fragment's load-image launcher, forwarding
 * whether several images may be chosen.
 */
package at.mineto.xtranet.presentation.screens.web

internal class LoadImageAction(
    private val fragment: WebFragment,
    private val allowMultiple: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.hardwareRepository.loadImageFromGallery(
            launcher = fragment.loadImageResultLauncher,
            allowMultiple = allowMultiple
        )
    }
}
