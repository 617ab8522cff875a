/*
 * Maps an EmployeeCardDto into the app model, copying each field as given and converting each
 * amount through its own toModel, so a null amounts list stays null.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.EmployeeCardDto

data class EmployeeCard(
    val id: String? = null,
    var barcode: String? = null,
    var cardNumber: String? = null,
    var amounts: List<Amount>? = null,
    val activationDate: String? = null
)

fun EmployeeCardDto.toModel(): EmployeeCard {
    return EmployeeCard(
        id = id,
        barcode = barcode,
        cardNumber = cardNumber,
        amounts = amounts?.map { it.toModel() },
        activationDate = activationDate,
    )
}
