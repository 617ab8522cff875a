/*
 * Holds one detail entry read from JSON: a timestamp, a type code, a company and three amounts,
 * where sammel_wert must be present and non-null while other keys may be missing.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class FinancialDetailDataDto(
    @Json(name = "bon_datzt")
    val timestamp: String?,

    @Json(name = "art_cd")
    val dataType: String?,

    @Json(name = "firma")
    val company: String?,

    @Json(name = "vkw")
    val amount: Double?,

    @Json(name = "sammel_wert")
    val collectValue: Double,

    @Json(name = "eingel_wert")
    val redeemValue: Double?
) : Serializable
