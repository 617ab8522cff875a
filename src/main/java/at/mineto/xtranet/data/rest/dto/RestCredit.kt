/*
 * Holds one credit entry: a numeric type code, optional text and an amount, each defaulting when
 * absent.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RestCredit(
    @Json(name = "betragTyp") val type: Int = 0,
    @Json(name = "text") val text: String? = null,
    @Json(name = "betrag") val amount: Double = 0.0
): Serializable
