/*
 * Describes one URL with two flags. It is stored as an ORMLite row keyed by the URL and read from
 * the JSON keys url, intern and refresh, whose names differ from the column names.
 */
package at.mineto.xtranet.data.database.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@DatabaseTable
class InternalUrl : Serializable {
    /**
     * url is the primary key and may not be null in the table, even though the Kotlin property
     * starts as null.
     */
    @Json(name = "url")
    @DatabaseField(id = true,  canBeNull = false, columnName = CN_URL)
    var url: String? = null

    @Json(name = "intern")
    @DatabaseField(columnName = CN_IS_INTERNAL)
    var isInternal: Boolean = false

    @Json(name = "refresh")
    @DatabaseField(columnName = CN_REFRESH)
    var isRefresh: Boolean = false

    companion object {
        const val TABLE_NAME = "internalurl"
        private const val CN_URL = "url"
        private const val CN_IS_INTERNAL = "isInternal"
        const val CN_REFRESH = "refresh"
    }
}
