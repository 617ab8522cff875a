/*
 * Runs a countdown toward a Christmas game reward and publishes whether the reward should be
 * shown. setupGame checks login and the day pause, builds a pausable timer and starts it on the
 * main dispatcher. When the timer finishes, setDisplayRewardState loads the game code from config
 * and the game status on IO, and emits true on timerFinished only when the game is active and not
 * yet played. pauseGame, resumeGame and cleanUpGame move the timer between states tracked in
 * status, and failures fall back to cleanUpGame, which emits false.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.business.util.CountDownPausableTimer
import at.mineto.xtranet.data.models.GameStatus
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class XmasGameRepositoryImpl @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val dataHandler: DataHandler,
    private val appSettings: AppSettings
) : XmasGameRepository {
    /**
     * Cached result of the last eligibility check, exposed through gameState and cleared by
     * cleanUpGame.
     */
    private var gameStatus: GameStatus? = null
    private var timer: CountDownPausableTimer? = null
    /**
     * A replay of one with DROP_OLDEST means emit never suspends, and a new collector at once gets
     * the last value, so a screen opened after the timer fired still sees true.
     */
    private val gameTimerFinished: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val gameVisibleFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var status: XmasGameState = XmasGameState.STOPPED

    /**
     * The repository registers itself with the DataHandler and marks the game visible as soon as
     * it is built.
     */
    init {
        dataHandler.setXmasGameRepository(this)
        setGameVisible(true)
    }

    private fun setupTimer(time: Long) {
        // An earlier timer is stopped first, so it cannot fire a second check.
        timer?.pause()
        timer = object: CountDownPausableTimer(time, 1000) {
            override fun onTimerTick(millisUntilFinished: Long) {
                Timber.d("Xmas game timer running " + millisUntilFinished)
            }

            override fun onTimerFinish() {
                setDisplayRewardState()
            }
        }
        // Set before start() runs, since setupGame launches the start asynchronously.
        status = XmasGameState.RUNNING
    }

    override fun setupGame(time: Long) {
        // The pause matches only the exact stored day, so a postponement made yesterday no longer
        // blocks, and the stored day is then reset to 0.
        if (dataHandler.isLoggedIn() && LocalDate.now().toEpochDay() != appSettings.pauseXmasGameUntilDay) {
            appSettings.pauseXmasGameUntilDay = 0

            setupTimer(time)
            applicationScope.launch(Dispatchers.Main) {
                timer?.start()
            }
        } else {
            cleanUpGame()
        }
    }

    override fun resumeGame() {
        startOrResumeTimer()
    }

    override fun pauseGame() {
        try {
            // With no timer, the !! throws and the catch moves the game to STOPPED.
            timer!!.pause()
            status = XmasGameState.PAUSED
        } catch (e: Exception) {
            cleanUpGame()
        }
    }

    override fun cleanUpGame() {
        timer?.pause()
        timer = null
        gameStatus = null
        // The false value is emitted in a launched coroutine, so status is already STOPPED before
        // collectors see it.
        applicationScope.launch {
            gameTimerFinished.emit(false)
        }
        status = XmasGameState.STOPPED
    }

    private suspend fun isEligibleForGame(): Boolean {
        // A missing config entry or value ends the check as not eligible, leaving gameStatus
        // untouched.
        val gameCode = dataHandler.getConfig(
            "Game_Xmas_Gamecode"
        )?.value ?: return false
        gameStatus = loadGameState(gameCode)

        // A null status or a null flag counts as not eligible, because both comparisons are
        // against explicit values.
        return gameStatus?.gameActive == true && gameStatus?.participated == false
    }

    private fun startOrResumeTimer() {
        applicationScope.launch(Dispatchers.Main) {
            try {
                timer!!.start()
                status = XmasGameState.RUNNING
            } catch (e: Exception) {
                cleanUpGame()
            }
        }
    }

    fun setDisplayRewardState() {
        applicationScope.launch {
            try {
                // When not eligible, nothing is emitted and status stays unchanged, so no reward
                // shows and the timer is not restarted.
                if (isEligibleForGame()) {
                    gameTimerFinished.emit(true)
                    status = XmasGameState.DISPLAY_REWARD
                }
            } catch (e: Exception) {
                // A failed load or emit restarts the whole flow through setupGame, which checks
                // login and the day pause again.
                cleanUpGame()
                // try again in 60 seconds
                setupGame(XmasGameRepository.DEFAULT_GAME_TIME)
            }
        }
    }

    override val xmasGameState: XmasGameState get() = status

    override val timerFinished: Flow<Boolean> get() = gameTimerFinished

    override val gameState: GameStatus? get() = gameStatus

    override fun postponeGameForDay() {
        val date = LocalDate.now()
        // Only today's epoch day is stored; setupGame compares it for equality, so the game
        // resumes the next day.
        appSettings.pauseXmasGameUntilDay = date.toEpochDay()
    }

    override fun setGameVisible(visible: Boolean) {
        applicationScope.launch {
            gameVisibleFlow.emit(visible)
        }
    }

    override val gameVisible: Flow<Boolean> get() = gameVisibleFlow

    private suspend fun loadGameState(gameCode: String): GameStatus {
        return withContext(Dispatchers.IO) {
            dataHandler.getGameStatus(gameCode)
        }
    }

    enum class XmasGameState {
        STOPPED,
        PAUSED,
        RUNNING,
        DISPLAY_REWARD
    }
}
