/*
 * Shares every column and JSON key of NavigationElement, but is stored in its own ORMLite table.
 */
package at.mineto.xtranet.data.database.entities

import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.JsonClass

@DatabaseTable
@JsonClass(generateAdapter = true)
class PublicNavigationElement : NavigationElement()
