/*
 * Immutable title and message pair for a simple text row.
 */
package at.mineto.xtranet.presentation.viewmodels

data class TextCellViewModel(
    val title: String?,
    val message: String?
)
