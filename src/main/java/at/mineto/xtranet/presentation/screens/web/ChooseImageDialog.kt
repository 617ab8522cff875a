/*
 * Shows a two-option image source dialog whose labels come from translated texts, with empty
 * strings when a translation is missing. The first option starts a camera capture; the second
 * opens the gallery, with allowMultiple passed through.
 */
package at.mineto.xtranet.presentation.screens.web

import at.mineto.xtranet.data.rest.dto.TranslationText
import at.mineto.xtranet.presentation.viewservices.ButtonModel

internal class ChooseImageDialog(
    private val fragment: WebFragment,
    private val jsInterface: WebFragment.JavaScriptInterfaceImpl,
    private val allowMultiple: Boolean,
) {
    /**
     * Suspends while the two translations are fetched one after the other, so the dialog appears
     * only after both lookups finish.
     */
    suspend fun show() {
        val takeImageText = fragment.dataRepository
            .getTranslationText(TranslationText.UniqueTerm.TAKE_IMAGE) ?: ""
        val selectImageText = fragment.dataRepository
            .getTranslationText(TranslationText.UniqueTerm.SELECT_IMAGE) ?: ""
        // Offers exactly two choices, taking a picture or picking from the gallery, with no dialog
        // title.
        fragment.mDialogService.displayDialog(
            title = null,
            items = arrayOf(
                ButtonModel(takeImageText, action = TakePictureAction(fragment, jsInterface)),
                ButtonModel(selectImageText, action = LoadImageAction(fragment, allowMultiple)),
            )
        )
    }
}
