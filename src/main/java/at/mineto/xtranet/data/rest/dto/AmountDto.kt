/*
 * Holds one amount entry made of a numeric type, a text label and a value; each field may be
 * absent and then defaults to null.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class AmountDto(
    @Json(name = "betragTyp") val type: Int? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "betrag") val amount: Double? = null
) : Serializable
