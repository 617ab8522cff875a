package at.mineto.xtranet.presentation.base

import androidx.lifecycle.ViewModel

/**
 * A Holder for the [ViewModel].
 */
interface ViewModelHolder {
    /**
     * Exposes the ViewModel that this holder owns.
     */
    val viewModel: ViewModel
}
