/*
 * Builds monthly financial summaries from response DTOs and lets them be passed between Android
 * components as Parcelables. The DTO mappers return null for records that lack a date, timestamp
 * or data type. They fill other missing numbers with zero and store redeemed values as positive.
 * writeToParcel and CREATOR must handle the fields in the same order, including the flag-and-size
 * prefix written for the optional details list.
 */
package at.mineto.xtranet.data.models

import android.os.Parcel
import android.os.Parcelable
import at.mineto.xtranet.data.rest.dto.FinancialDataDto
import at.mineto.xtranet.data.rest.dto.FinancialDetailDataDto
import kotlin.math.abs

/**
 * The date field holds the year and the month, e.g. (2024, 3) for March 2024.
 */
data class FinancialData(
    val date: Pair<Int, Int>,
    val sumCollected: Double,
    val sumRedeemed: Double,
    val purchases: Int,
    val bookings: Int,
    val details: List<FinancialDetailData>?,
) : Parcelable{

    // Parcelable implementation
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.date)
        parcel.writeDouble(this.sumCollected)
        parcel.writeDouble(this.sumRedeemed)
        parcel.writeInt(this.purchases)
        parcel.writeInt(this.bookings)
        // Writes 0 for a null list, or 1 followed by the size, so a null list and an empty list
        // are read back as different values.
        if (this.details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.details.size)
            this.details.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialData> = object : Parcelable.Creator<FinancialData> {
            override fun createFromParcel(parcel: Parcel): FinancialData {
                // Reads fields in the order writeToParcel wrote them; the Pair cast works because
                // the date was stored with writeSerializable.
                return FinancialData(
                    parcel.readSerializable() as Pair<Int, Int>,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<FinancialDetailData>(size).apply {
                            for (i in 0..size-1){
                                add(FinancialDetailData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FinancialData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

fun FinancialDataDto.toModel(): FinancialData? {
    if (this.date == null) return null
    // The date must start with yyyyMM digits: "202403" gives year 2024 and month 3. Fewer than six
    // characters throw StringIndexOutOfBoundsException, and non-digits throw
    // NumberFormatException.
    val year = this.date.substring(0, 4).toInt()
    val month = this.date.substring(4, 6).toInt()

    // Details are never filled here, so a summary mapped from a DTO always has none.
    return FinancialData(
        date = Pair(year, month),
        sumCollected = this.sumCollected ?: 0.0,
        sumRedeemed = abs(this.sumRedeemed ?: 0.0),
        purchases = this.purchases ?: 0,
        bookings = this.bookings ?: 0,
        details = null
    )
}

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
