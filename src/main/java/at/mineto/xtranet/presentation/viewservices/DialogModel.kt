/*
 * Parcelable text for a dialog, so it can be passed in a Bundle. Only the negative button text is
 * optional.
 */
package at.mineto.xtranet.presentation.viewservices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogModel(val title: String, val message: String, val positiveButtonText: String, val negativeButtonText: String? = null) : Parcelable
