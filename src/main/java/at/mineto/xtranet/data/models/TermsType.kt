/*
 * Lists the two legal document kinds and maps each one to the navigation item type of the same
 * name.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.database.entities.NavigationItemType

enum class TermsType {
    TERMS,
    PRIVACY;

    fun toNavItemType(): NavigationItemType {
        return when (this) {
            TERMS -> NavigationItemType.TERMS
            PRIVACY -> NavigationItemType.PRIVACY
        }
    }
}
