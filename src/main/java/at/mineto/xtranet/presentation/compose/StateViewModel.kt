/*
 * Contract for a view model that exposes state O as a StateFlow and takes actions I.
 */
package at.mineto.xtranet.presentation.compose

import kotlinx.coroutines.flow.StateFlow

interface StateViewModel<O, I> {

    val uiState: StateFlow<O>

    fun onAction(uiAction: I)

}
