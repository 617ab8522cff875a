/*
 * Holds an employee ID card: person id, names, job title and organisational unit details. Every
 * property is nullable and defaults to null, so any of the snake_case keys may be missing from the
 * JSON.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RestEmployeeIdCard(
        @Json(name = "id_bs_person_st") val id: String? = null,
        @Json(name = "vor_name") val firstName: String? = null,
        @Json(name = "fam_name") val lastName: String? = null,
        @Json(name = "fkt_bez") val position: String? = null,
        @Json(name = "oe_ebene") val level: String? = null,
        @Json(name = "oe_bez") val organization: String? = null,
        @Json(name = "oe_firma") val company: String? = null,
        @Json(name = "oe_bereich") val division: String? = null,
        @Json(name = "oe_abt") val department: String? = null
): Serializable
