/*
 * Moshi adapter that maps EmployeeData.Gender to and from its Int value, and reads any unmatched
 * number as MALE.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class GenderAdapter {

    @ToJson
    fun toJson(enum: EmployeeData.Gender) = enum.value

    @FromJson
    fun fromJson(type: Int) =
        EmployeeData.Gender.values().find { it.value == type } ?: EmployeeData.Gender.MALE
}
