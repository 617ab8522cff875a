/*
 * Models one navigation entry that is both an ORMLite row keyed by id and a Moshi JSON object.
 * description is read from the key bezeichnung, icon is stored as one serialized column, and
 * navItemTypeId is stored as its enum name, defaulting to UNKNOWN. Every constructor parameter has
 * a default, so a no-argument constructor exists for ORMLite. The class is open, which lets
 * PublicNavigationElement reuse all of it.
 */
package at.mineto.xtranet.data.database.entities

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@DatabaseTable
@JsonClass(generateAdapter = true)
open class NavigationElement(
  @DatabaseField(
    columnName = CN_ID,
    id = true,
    canBeNull = false
  )
  var id: Int = 0,
  @Json(name = "bezeichnung")
  @DatabaseField(
    columnName = CN_DESCRIPTION,
    canBeNull = false
  )
  var description: String? = "123",
  @Json(name = "url")
  @DatabaseField(columnName = CN_URL)
  var url: String? = null,
  @Json(name = "icon")
  @DatabaseField(
    columnName = CN_ICON,
    dataType = DataType.SERIALIZABLE
  )
  var icon: Array<String>? = null,
  @Json(name = "navItemTypeId")
  @DatabaseField(
    columnName = CN_NAV_ITEM_TYPE_ID,
    canBeNull = false,
    dataType = DataType.ENUM_STRING,
    defaultValue = "UNKNOWN"
  )
  var navItemTypeId: NavigationItemType = NavigationItemType.UNKNOWN
) {

  companion object {
    const val SEPARATOR_DESCRIPTION = "-"
    private const val CN_URL = "url"
    const val CN_ICON = "icon"
    private const val CN_ID = "id"
    private const val CN_NAV_ITEM_TYPE_ID = "navItemTypeId"
    private const val CN_DESCRIPTION = "description"
  }
}
