package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Neither property has a default, so both keys are required when parsing.
 */
@JsonClass(generateAdapter = true)
class RestEmployeeCredit(
    @Json(name = "idBsPersonSt") val employeeId: String,
    @Json(name = "betraege") val credits: List<RestCredit>
) : Serializable
