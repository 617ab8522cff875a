/*
 * Maps company code strings to a Company and each Company to a drawable icon resource.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.R

enum class Company {
    BILLA, BIPA, PENNY, TRAVEL, OTHER;

    fun getIcon(): Int = when (this) {
        BILLA -> R.drawable.ic_billa
        BIPA -> R.drawable.ic_bipa
        PENNY -> R.drawable.ic_penny
        TRAVEL -> R.drawable.ic_flight
        OTHER -> R.drawable.ic_question
    }

    companion object {
        /**
         * Codes must match exactly: both "00" and "E0" give BILLA, and any unknown code such as
         * "01" gives OTHER.
         */
        fun from(string: String): Company {
            return when (string) {
                "00", "E0" -> BILLA
                "03" -> BIPA
                "78" -> PENNY
                "IT" -> TRAVEL
                else -> OTHER
            }
        }
    }
}
