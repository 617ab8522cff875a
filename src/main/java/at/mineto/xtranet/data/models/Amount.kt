/*
 * Model for an amount entry, filled field by field from an AmountDto.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.AmountDto

data class Amount(
    val type: Int? = null,
    val text: String? = null,
    val amount: Double? = null
)

fun AmountDto.toModel(): Amount {
    return Amount(
        type = type,
        text = text,
        amount = amount,
    )
}
