/*
 * Holds one financial entry for a company (an amount, a collect value and a redeem value, plus an
 * optional type and timestamp) and sends it across Android parcels. Writing and reading must use
 * the same field order. The entry also renders its timestamp as day, month and time.
 */
package at.mineto.xtranet.data.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class FinancialDetailData(
    val timestamp: String?,
    val dataType: DataType?,
    val company: Company,
    val amount: Double,
    val collectValue: Double,
    val redeemValue: Double,
) : Parcelable {

    /**
     * Fields are written in the exact order createFromParcel reads them, so reordering either side
     * corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(timestamp)
        // Presence flag precedes the optional data type
        dataType?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        // Company is stored by enum name, so renaming a constant breaks parcels written earlier.
        writeString(company.name)
        writeDouble(amount)
        writeDouble(collectValue)
        writeDouble(redeemValue)
    }

    override fun describeContents() = 0

    /**
     * Parses the stored ISO-8601 local date-time on every access and drops the year, giving a
     * value like "05.03. 14:07".
     */
    val formattedTimestamp: String
        get() = LocalDateTime.parse(timestamp).format(dateTimeFormatter)

    companion object {
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM. HH:mm")

        @JvmField
        val CREATOR = object : Parcelable.Creator<FinancialDetailData> {
            override fun createFromParcel(parcel: Parcel) = FinancialDetailData(
                timestamp = parcel.readString(),
                dataType = parcel.readInt().takeIf { it != 0 }?.let { DataType.valueOf(parcel.readString()!!) },
                company = Company.valueOf(parcel.readString()!!),
                amount = parcel.readDouble(),
                collectValue = parcel.readDouble(),
                redeemValue = parcel.readDouble()
            )

            override fun newArray(size: Int): Array<FinancialDetailData?> = arrayOfNulls(size)
        }
    }
}
