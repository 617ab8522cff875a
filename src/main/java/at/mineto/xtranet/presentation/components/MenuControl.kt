/*
 * Selects the current navigation entry by item type or by numeric id, each with an optional URL,
 * and returns a Boolean.
 */
package at.mineto.xtranet.presentation.components

import at.mineto.xtranet.data.database.entities.NavigationItemType

interface MenuControl {
    fun setCurrentNavigationItem(itemType: NavigationItemType, url: String?): Boolean

    fun setCurrentNavigationItem(
        itemId: Int,
        url: String?,
        justSetSelectedEntry: Boolean = false
    ): Boolean
}
