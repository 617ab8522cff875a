@file:JvmName("EmployeeCardKt")

package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.EmployeeCardDto

/**
 * Null amounts stay null rather than becoming an empty list, so callers can tell an absent list
 * from an empty one.
 */
fun EmployeeCardDto.toModel(): EmployeeCard {
    return EmployeeCard(
        id = id,
        barcode = barcode,
        cardNumber = cardNumber,
        amounts = amounts?.map { it.toModel() },
        activationDate = activationDate,
    )
}
