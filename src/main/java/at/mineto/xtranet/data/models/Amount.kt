package at.mineto.xtranet.data.models

/**
 * All fields default to null so a partially filled response still builds.
 */
data class Amount(
    val type: Int? = null,
    val text: String? = null,
    val amount: Double? = null
)
