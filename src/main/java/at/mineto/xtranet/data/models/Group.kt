/*
 * Describes a group (id, name, description, picture and a left flag) and passes it across Android
 * parcels.
 */
package at.mineto.xtranet.data.models

import android.os.Parcel
import android.os.Parcelable

data class Group(
    val id: Int,
    val name: String?,
    var description: String? = null,
    var picture: String? = null,
    val left: Boolean = false
) : Parcelable {

    companion object {
        const val PUBLIC_ID = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<Group> {
            // Reads back in the same order writeToParcel writes, and turns the stored int into the
            // left flag.
            override fun createFromParcel(parcel: Parcel) = Group(
                id = parcel.readInt(),
                name = parcel.readString(),
                description = parcel.readString(),
                picture = parcel.readString(),
                left = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<Group>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(description)
        writeString(picture)
        // Parcel has no boolean slot here, so left is stored as 1 or 0 and read back as nonzero.
        writeInt(if (left) 1 else 0)
    }
}
