package at.mineto.xtranet.data.models

import android.os.Parcel
import android.os.Parcelable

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

    /**
     * The write order must match the read order in CREATOR exactly, because Parcel values carry no
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.date)
        parcel.writeDouble(this.sumCollected)
        parcel.writeDouble(this.sumRedeemed)
        parcel.writeInt(this.purchases)
        parcel.writeInt(this.bookings)
        // A flag of 0 means details are null. A flag of 1 is followed by the size and then each
        // entry, so null and empty lists survive the round trip apart.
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
                return FinancialData(
                    parcel.readSerializable() as Pair<Int, Int>,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<FinancialDetailData>(size).apply {
                            // Reads exactly as many entries as the size written, and none when it
                            // is 0.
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
