/*
 * Holds one set of card figures read from JSON: a date, a card number, two summed values and two
 * counts, each null when its key is absent or null.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class FinancialDataDto(
    @Json(name = "monat")
    val date: String? = null,

    @Json(name = "mk_nr_akt")
    val cardNumber: Int? = null,

    @Json(name = "sum_sammel_wert")
    val sumCollected: Double? = null,

    @Json(name = "sum_eingel_wert")
    val sumRedeemed: Double? = null,

    @Json(name = "anz_einkaeufe")
    val purchases: Int? = null,

    @Json(name = "anz_aufbuchungen")
    val bookings: Int? = null
) : Serializable
