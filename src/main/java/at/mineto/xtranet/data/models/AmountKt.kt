@file:JvmName("AmountKt")

package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.AmountDto

/**
 * Field-for-field copy; nulls from the DTO pass through unchanged.
 */
fun AmountDto.toModel(): Amount {
    return Amount(
        type = type,
        text = text,
        amount = amount,
    )
}
