package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.models.GameStatus
import kotlinx.coroutines.flow.Flow

interface XmasGameRepository {
    
    /**
     * Emits whether the game timer has finished.
     */
    val timerFinished: Flow<Boolean>

    /**
     * Emits whether the game is currently visible.
     */
    val gameVisible: Flow<Boolean>

    val gameState: GameStatus?

    /**
     * Exposes the implementation's state type, so this interface depends on
     * XmasGameRepositoryImpl.
     */
    val xmasGameState: XmasGameRepositoryImpl.XmasGameState

    fun setGameVisible(visible: Boolean)

    /**
     * Setup internal timer, questions and answer states and timer.
     */
    fun setupGame(timeMs: Long)

    /**
     * Resume the game immediately.
     */
    fun resumeGame()

    /**
     * Pause the game immediately.
     */
    fun pauseGame()

    /**
     * Postpones the game for the rest of the current day.
     */
    fun postponeGameForDay()

    /**
     * Cleans up game state.
     */
    fun cleanUpGame()

    companion object {
        // Five minutes in milliseconds (1000 × 60 × 5 = 300000).
        const val RETRY_GAME_TIME = 1000L * 60L * 5L
        // One minute in milliseconds.
        const val DEFAULT_GAME_TIME = 60000L
    }
}
