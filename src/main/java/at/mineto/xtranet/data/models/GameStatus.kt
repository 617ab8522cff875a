package at.mineto.xtranet.data.models

/**
 * All defaults describe a state with no active game and no link.
 */
data class GameStatus(
    val gameActive: Boolean = false,
    val participated: Boolean = false,
    val linkTarget: String? = null,
)
