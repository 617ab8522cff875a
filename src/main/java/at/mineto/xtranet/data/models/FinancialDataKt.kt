@file:JvmName("FinancialDataKt")

package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.FinancialDataDto
import at.mineto.xtranet.data.rest.dto.FinancialDetailDataDto
import kotlin.math.abs

fun FinancialDataDto.toModel(): FinancialData? {
    if (this.date == null) return null
    // The date must begin with six digits as yyyyMM, so "202403" gives year 2024 and month 3. A
    // shorter or non-numeric date throws.
    val year = this.date.substring(0, 4).toInt()
    val month = this.date.substring(4, 6).toInt()

    return FinancialData(
        date = Pair(year, month),
        sumCollected = this.sumCollected ?: 0.0,
        sumRedeemed = abs(this.sumRedeemed ?: 0.0),
        purchases = this.purchases ?: 0,
        bookings = this.bookings ?: 0,
        details = null
    )
}

/**
 * Returns null when timestamp or dataType is missing, and callers must filter these out.
 */
fun FinancialDetailDataDto.toModel(): FinancialDetailData? {
    if (this.timestamp == null) return null
    if (this.dataType == null) return null

    return FinancialDetailData(
        timestamp = this.timestamp,
        dataType = DataType.from(this.dataType),
        company = Company.from(this.company ?: ""),
        amount = this.amount ?: 0.0,
        collectValue = this.collectValue,
        redeemValue = abs(this.redeemValue ?: 0.0)
    )
}
