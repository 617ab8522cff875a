/*
 * Declares a timed game's state, its visibility and timer flows, and its setup, pause, resume and
 * clean-up calls.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.models.GameStatus

import kotlinx.coroutines.flow.Flow

interface EasterGameRepository {
    companion object {
        /**
         * Milliseconds: one minute here, five minutes for RETRY_GAME_TIME.
         */
        const val DEFAULT_GAME_TIME = 60 * 1000L

        const val RETRY_GAME_TIME = 5 * 60 * 1000L
    }

    val gameState: GameStatus?

    val easterGameState: EasterGameRepositoryImpl.EasterGameState

    val gameVisible: Flow<Boolean>

    val timerFinished: Flow<Boolean>

    fun setGameVisible(visible: Boolean)

    fun setupGame(time: Long)

    fun resumeGame()

    fun pauseGame()

    fun cleanUpGame()

    fun postponeGameForDay()
}
