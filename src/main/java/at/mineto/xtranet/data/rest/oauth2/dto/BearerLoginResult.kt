/*
 * Holds a decoded token response: nullable strings for the token type, both tokens and the
 * employee id, plus the two expiry values as Longs that default to 0 when absent.
 */
package at.mineto.xtranet.data.rest.oauth2.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BearerLoginResult(
  @Json(name = "token_type") val tokenType: String? = null,
  @Json(name = "access_token") var accessToken: String? = null,
  @Json(name = "refresh_token") val refreshToken: String? = null,
  @Json(name = "refresh_token_expires_in") val refreshTokenExpiresIn: Long = 0,
  @Json(name = "access_token_expires_in") val accessTokenExpiresIn: Long = 0,
  @Json(name = "employee_id") val employeeId: String? = null
)
