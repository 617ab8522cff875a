/*
 * One entry of a list dialog: the caption shown and an optional action run when it is tapped.
 */
package at.mineto.xtranet.presentation.viewservices

class ButtonModel(val caption: String, val action: (() -> Unit)? = null)
