/*
 * Key-value setting stored by ORMLite in a table keyed by name and serialized by Moshi, with name
 * under the JSON key "settingName".
 */
package at.mineto.xtranet.data.database.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DatabaseTable
@JsonClass(generateAdapter = true)
class Setting : Serializable {

    @DatabaseField(canBeNull = false, id = true)
    @Json(name = "settingName")
    var name: String? = null

    @DatabaseField
    @Json(name = "value")
    var value: String? = null

    /**
     * A null value gives an empty list; "a,b" gives [a, b], with no trimming of spaces.
     */
    fun getValuesAsList() = value?.split(',') ?: emptyList()

    companion object {
        const val USERNAME_PREFIXES = "PRAEFIX"
    }
}
