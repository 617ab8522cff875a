package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.business.util.CountDownPausableTimer
import at.mineto.xtranet.data.models.GameStatus
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * Implementation of [EasterGameRepository].
 *
 * The game is always in one of the states of [EasterGameState]:
 *
 * STOPPED: The initial state, and the state after the game was cleaned up (employee not logged in, game postponed
 * for the day or the game timer is gone).
 *
 * PAUSED: The game timer was paused.
 *
 * RUNNING: The game timer is running.
 *
 * DISPLAY_REWARD: The game timer expired and the employee may take part, so the reward is shown.
 *
 * Callers set up the game with [EasterGameRepository.setupGame] (with the countdown duration) and listen to
 * [timerFinished].
 */
@Suppress("TooManyFunctions")
class EasterGameRepositoryImpl @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val dataHandler: DataHandler,
    private val appSettings: AppSettings
) : EasterGameRepository {

    private var gameStatus: GameStatus? = null
    private var timer : CountDownPausableTimer? = null

    /**
     * With replay 1 a late collector still receives the latest result; DROP_OLDEST keeps emit from
     * suspending, since only the newest value matters.
     */
    private val gameTimerFinished = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same replay-1 setup as the timer flow, so new collectors get the current visibility at once.
     */
    private val gameVisibleFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var status = EasterGameState.STOPPED

    init {
        // Register this repository at the data handler.
        dataHandler.setEasterGameRepository(this)
        // Emitted from init so collectors of getGameVisible get a value before any caller changes
        // it.
        setGameVisible(true)
    }

    private fun setupTimer(time: Long) {
        // Ticks every 1000 ms; for example, time = 60000 gives about 60 ticks before
        // onTimerFinish. An earlier timer is stopped first, so it cannot fire a second check.
        timer?.pause()
        timer = object : CountDownPausableTimer(time, 1000) {
            override fun onTimerTick(millisUntilFinished: Long) {
                Timber.d("Easter game timer running $millisUntilFinished")
            }

            override fun onTimerFinish() {
                setDisplayRewardState()
            }
        }

        // The state becomes RUNNING as soon as the timer exists, before start runs on the main
        // dispatcher.
        status = EasterGameState.RUNNING
    }

    /**
     * Starts the game countdown if the employee is logged in and the game was not postponed for today, otherwise
     * cleans the game up.
     */
    override fun setupGame(time: Long) {
        // pauseEasterGameUntilDay holds an epoch day; only a match with today blocks the game, so
        // a postponement lapses on its own at midnight.
        if (
            !dataHandler.isLoggedIn() || // employee is not logged in
            LocalDate.now().toEpochDay() == appSettings.pauseEasterGameUntilDay // deferred till the same day
        ) {
            cleanUpGame()
            return
        } else {
            // Clearing the stored day means a postponement never carries over to a later day.
            appSettings.pauseEasterGameUntilDay = 0 // reset
        }


        setupTimer(time)
        // The timer is started on the main dispatcher; the resume path does the same.
        applicationScope.launch(Dispatchers.Main) {
            timer?.start()
        }

    }

    /**
     * Attempts to resume the paused game. If the game timer has vanished, the game will be cleaned up.
     */
    override fun resumeGame() {
        startOrResumeTimer()
    }

    override fun pauseGame() {
        try {
            // A missing timer throws here, and the catch turns that into a full cleanup instead of
            // a crash.
            timer!!.pause()
            status = EasterGameState.PAUSED
        } catch (e: Exception) {
            cleanUpGame()
        }
    }

    override fun cleanUpGame() {
        timer?.pause()
        timer = null
        gameStatus = null

        // Emitting false tells collectors that any reward display is over.
        applicationScope.launch {
            gameTimerFinished.emit(false)
        }

        status = EasterGameState.STOPPED
    }

    /**
     * Loads the game status for the configured game code and checks whether the game is active and the employee
     * has not participated yet. Returns false if no game code is configured.
     */
    private suspend fun isEligibleForGame(): Boolean {
        // With no configured game code, the method returns false before loading anything, so
        // gameStatus keeps its earlier value.
        val gameCode = dataHandler.getConfig("Game_Easter_Gamecode")?.value ?: return false
        gameStatus = loadGameState(gameCode)

        return gameStatus?.run {
             gameActive && !participated
         } ?: false
    }

    private fun startOrResumeTimer() {
        applicationScope.launch(Dispatchers.Main) {
            try {
                // A null timer, for example after cleanUpGame, throws here and sends the game to
                // cleanup.
                timer!!.start()
                status = EasterGameState.RUNNING
            } catch (e: Exception) {
                cleanUpGame()
            }
        }
    }

    fun setDisplayRewardState() {
        applicationScope.launch {
            try {
                // check if the employee can take part
                if (!isEligibleForGame()) {
                    // The state stays RUNNING and nothing is emitted when the employee is not
                    // eligible.
                    return@launch
                }
                gameTimerFinished.emit(true)
                status = EasterGameState.DISPLAY_REWARD
            } catch (e: Exception) {
                // start over with a one minute countdown
                cleanUpGame()
                // After any error, cleanup runs first, then a new 60000 ms countdown starts, if
                // the login and postponement checks allow it.
                setupGame(EasterGameRepository.DEFAULT_GAME_TIME)
            }
        }

    }

    enum class EasterGameState {
        // No game timer is running
        STOPPED,
        // The game timer is paused
        PAUSED,
        // The game is running in background
        RUNNING,
        // The timer has expired and we show the dialog.
        DISPLAY_REWARD
    }

    override val easterGameState: EasterGameState get() = status

    /**
     * The flow to attach the timing events. Emits true when the timer finished and the employee may take part,
     * false when the game was cleaned up.
     */
    override val timerFinished: Flow<Boolean> get() = gameTimerFinished

    override val gameState: GameStatus? get() = gameStatus

    /**
     * Will pause the game from displaying today and until next day.
     */
    override fun postponeGameForDay() {
        val date = LocalDate.now()

        // Stores today's epoch day; setupGame compares it with today's date.
        appSettings.pauseEasterGameUntilDay = date.toEpochDay()
    }

    override fun setGameVisible(visible: Boolean) {
        applicationScope.launch {
            gameVisibleFlow.emit(visible)
        }
    }

    override val gameVisible: Flow<Boolean> get() {
        return gameVisibleFlow
    }


    private suspend fun loadGameState(gameCode: String): GameStatus = withContext(Dispatchers.IO) {
        dataHandler.getGameStatus(gameCode)
    }
}
