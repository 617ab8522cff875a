/*
 * Maps a one-letter code to a DataType: "E" to PURCHASE, "B" to BOOKING, and anything else to
 * null.
 */
package at.mineto.xtranet.data.models

enum class DataType {
    PURCHASE, BOOKING;

    companion object {
        fun from(string: String): DataType? = when (string) {
            "E" -> PURCHASE
            "B" -> BOOKING
            else -> null
        }
    }
}
