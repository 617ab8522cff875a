/*
 * Records whether an employee card was accepted; the value comes from mak_accepted and is false
 * when that key is absent.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class EmployeeCardCheck(
    @Json(name = "mak_accepted") val accepted: Boolean = false
) : Serializable
