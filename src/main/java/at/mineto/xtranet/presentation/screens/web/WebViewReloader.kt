/*
 * Flow collector that reloads the fragment's web view for each reload event it receives.
 */
package at.mineto.xtranet.presentation.screens.web

import kotlinx.coroutines.flow.FlowCollector

internal class WebViewReloader(private val fragment: WebFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.webView.reload()
    }
}
