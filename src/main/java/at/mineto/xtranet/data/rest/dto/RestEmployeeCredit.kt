/*
 * Holds an employee id with its list of credits and maps it to the EmployeeCredit entity.
 */
package at.mineto.xtranet.data.rest.dto

import at.mineto.xtranet.data.database.entities.EmployeeCredit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Calendar

@JsonClass(generateAdapter = true)
class RestEmployeeCredit(
    @Json(name = "idBsPersonSt") val employeeId: String,
    @Json(name = "betraege") val credits: List<RestCredit>
) : Serializable

fun RestEmployeeCredit.toEmployeeCredit(): EmployeeCredit {
    return EmployeeCredit().apply {
        employeeId = this@toEmployeeCredit.employeeId
        for (credit in this@toEmployeeCredit.credits) {
            // Only type 1 (current discount) and type 2 (redeemable credit) are copied; other
            // types are dropped. If a type repeats, the last entry wins.
            when (credit.type) {
                1 -> this.currentDiscount = credit.amount
                2 -> this.redeemableCredit = credit.amount
            }
        }
        // Records the current time minus one calendar day.
        this.date = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
    }
}
