/*
 * Holds two flags and a link target read from JSON, defaulting to false, false and null for keys
 * absent from the JSON.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class GameStatusDto(
    @Json(name = "gameActive")
    val gameActive: Boolean = false,

    @Json(name = "participated")
    val participated: Boolean = false,

    @Json(name = "linkTarget")
    val linkTarget: String? = null
) : Serializable
