/*
 * Private handler for CreditViewModel.UiAction that ignores every action it receives.
 */
package at.mineto.xtranet.features.credit

private object CreditPreviewAction : (CreditViewModel.UiAction) -> Unit {
    override fun invoke(it: CreditViewModel.UiAction) {
    }
}
