/*
 * Represents whether a game is active and joined, with an optional link, copied field for field
 * from its REST DTO.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.GameStatusDto

data class GameStatus(
    val gameActive: Boolean = false,
    val participated: Boolean = false,
    val linkTarget: String? = null,
)

fun GameStatusDto.toModel() = GameStatus(
    gameActive = this.gameActive,
    participated = this.participated,
    linkTarget = this.linkTarget
)
