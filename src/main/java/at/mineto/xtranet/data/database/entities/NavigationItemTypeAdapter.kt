/*
 * Moshi adapter that writes a NavigationItemType as its Int code and reads any code it does not
 * know as UNKNOWN.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NavigationItemTypeAdapter {

    @ToJson
    fun toJson(enum: NavigationItemType) = enum.value

    @FromJson
    fun fromJson(type: Int) =
        NavigationItemType.values().find { it.value == type } ?: NavigationItemType.UNKNOWN
}
