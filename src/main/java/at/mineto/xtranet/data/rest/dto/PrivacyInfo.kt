/*
 * Maps the JSON keys gdp_accepted and gdp_url to a flag and a URL, defaulting to false and null
 * when absent.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class PrivacyInfo(
    @Json(name = "gdp_accepted")
    val isPrivacyAccepted: Boolean = false,

    @Json(name = "gdp_url")
    val privacyUrl: String? = null
) : Serializable
