package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A data object for terms related information, de/serialized as JSON.
 */
@JsonClass(generateAdapter = true)
class TermsInfo(@Json(name = "terms_accepted") val isTermsAccepted: Boolean = false, @Json(name = "terms_url") val termsUrl: String? = null) : Serializable
