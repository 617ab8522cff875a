package at.mineto.xtranet.data.models

/**
 * Every field defaults to null, so a card can be built with no data.
 */
data class EmployeeCard(
    val id: String? = null,
    var barcode: String? = null,
    var cardNumber: String? = null,
    var amounts: List<Amount>? = null,
    val activationDate: String? = null
)
