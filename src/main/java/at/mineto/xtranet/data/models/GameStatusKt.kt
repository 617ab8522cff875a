@file:JvmName("GameStatusKt")

package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.GameStatusDto

/**
 * Copies the three DTO fields one to one with no checks.
 */
fun GameStatusDto.toModel() = GameStatus(
    gameActive = this.gameActive,
    participated = this.participated,
    linkTarget = this.linkTarget
)
