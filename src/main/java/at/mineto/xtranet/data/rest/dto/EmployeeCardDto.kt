/*
 * Describes an employee card by its id, barcode, card number, list of amounts and activation date
 * as text; each field is optional and defaults to null.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class EmployeeCardDto(
    @Json(name = "idBsPersonSt") val id: String? = null,
    @Json(name = "barcode") val barcode: String? = null,
    @Json(name = "kartennummer") val cardNumber: String? = null,
    @Json(name = "betraege") val amounts: List<AmountDto>? = null,
    @Json(name = "aktiviert") val activationDate: String? = null
) : Serializable
