/*
 * Describes a server error through an optional message and id and an integer code that defaults to
 * 0.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class ErrorDto(
    @Json(name = "message") val message: String? = null,
    @Json(name = "errorCode") val errorCode: Int = 0,
    @Json(name = "errorID") val errorId: String? = null
) : Serializable
