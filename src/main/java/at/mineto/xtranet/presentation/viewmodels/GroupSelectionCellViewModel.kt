/*
 * Row model for a group picker, holding the group's name, description, icon, selection state and
 * click handler. create decodes the icon and wires the handler, and a view then calls
 * onCellClicked to pass the group back.
 */
package at.mineto.xtranet.presentation.viewmodels

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import at.mineto.xtranet.R
import at.mineto.xtranet.data.models.Group
import at.mineto.xtranet.presentation.decodeBase64ToBitmap
import kotlinx.coroutines.flow.MutableStateFlow

data class GroupSelectionCellViewModel(
  val group: Group,
) {
  val title: String? = group.name
  var message: String? = group.description
  var icon: Drawable? = null
  var iconUrl: String? = null
  private var cellClicked: ((Group) -> Unit)? = null
  val selected = MutableStateFlow(false)
  var showSeparator: Boolean = true

  /**
   * Returns null when no handler was set through create.
   */
  fun onCellClicked(): Unit? = cellClicked?.invoke(group)

  companion object {
    fun create(
      context: Context,
      group: Group,
      defaultIcon: String?,
      onClick: (Group) -> Unit
    ): GroupSelectionCellViewModel {
      val result = GroupSelectionCellViewModel(group)
      // The id -1 check comes first, so a public group gets the bundled icon even if it has a
      // picture.
      result.icon = when {
        // Public group
        group.id == -1 -> ContextCompat.getDrawable(context, R.drawable.ic_public)
        // No group image available - defaultIcon is used if provided
        group.picture == null -> defaultIcon
          ?.let { it.decodeBase64ToBitmap() }
          ?.let { BitmapDrawable(context.resources, it) }
        // Display group image
        else -> group.picture
          ?.let { it.decodeBase64ToBitmap() }
          ?.let { BitmapDrawable(context.resources, it) }
      }

      // When no drawable results, for example with a null defaultIcon, the raw picture string is
      // kept in iconUrl.
      if (result.icon == null) {
        result.iconUrl = group.picture
      }
      result.cellClicked = onClick
      return result
    }
  }
}
