/*
 * Decides when a seasonal game overlay is shown and which in/out raw animations it plays, driven
 * by two flows from XmasGameRepository. The init block combines the timer-finished and
 * game-visible flows so the overlay is visible only while both are true. It also picks the
 * animations whenever the timer reports finished. UI events arrive through onAction. Finishing the
 * animation hides the overlay and runs the callback set through setOnAnimationEnd. Closing opens a
 * dialog whose buttons either postpone the game by a day or restart it with the retry time. All UI
 * state lives in one MutableStateFlow, updated by copying the current UiState.
 */
package at.mineto.xtranet.features.games.xmasgame

import android.content.DialogInterface
import androidx.annotation.RawRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.R
import at.mineto.xtranet.business.repositories.XmasGameRepository
import at.mineto.xtranet.presentation.compose.StateViewModel
import at.mineto.xtranet.presentation.viewservices.DialogService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.Month
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class XmasGameViewModel @Inject constructor(
    private val xmasGameRepository: XmasGameRepository,
    private val dialogService: DialogService,
) : ViewModel(), StateViewModel<XmasGameViewModel.UiState, XmasGameViewModel.UiAction> {

    sealed class UiAction {
        object OnAnimationFinished : UiAction()
        object OnCloseClicked : UiAction()
    }

    /**
     * The animation fields use 0 to mean no resource chosen, and they stay 0 until setupAnimations
     * succeeds.
     */
    data class UiState(
        val visible: Boolean = false,

        @RawRes
        val inAnimation: Int = 0,

        @RawRes
        val outAnimation: Int = 0
    )

    override val uiState: StateFlow<UiState> get() = _uiState
    private val _uiState = MutableStateFlow(UiState())

    init {
        // Both collectors run in viewModelScope, so they stop when the view model is cleared.
        // combine emits only after each flow has produced at least one value.
        xmasGameRepository.timerFinished
            .combine(xmasGameRepository.gameVisible) { timerFinished, visible ->
                setVisibility(timerFinished && visible)
            }
            .launchIn(viewModelScope)

        // A false emission changes nothing here, so the previously chosen animations stay in the
        // state.
        xmasGameRepository.timerFinished
            .onEach { finished ->
                if (finished) {
                    setupAnimations()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onAction(uiAction: UiAction) {
        when (uiAction) {
            UiAction.OnAnimationFinished -> onAnimationFinished()
            UiAction.OnCloseClicked -> onClose()
        }
    }

    private fun onAnimationFinished() {
        setVisibility(false)
        // If setOnAnimationEnd was never called, only the hiding happens.
        onAnimationEnd?.invoke()
    }

    /**
     * Holds at most one callback, and each setOnAnimationEnd call replaces the previous one.
     */
    private var onAnimationEnd: (() -> Unit)? = null

    private fun onClose() {
        val onNotTodayClicked = DialogInterface.OnClickListener { dialog, which -> notTodayClicked() }
        val onRetryClicked = DialogInterface.OnClickListener { dialog, which -> retryClicked() }

        dialogService.displayDialog(
            R.string.xmas_game_dialog_title,
            R.string.xmas_game_dialog_msg,
            R.string.xmas_game_dialog_retry,
            onRetryClicked,
            R.string.xmas_game_dialog_not_today,
            onNotTodayClicked,
            null
        )
    }

    private fun notTodayClicked() {
        // The overlay is hidden before the repository calls, so it stays hidden even if they
        // throw. Exceptions are only logged.
        setVisibility(false)
        try {
            // Postponing runs before cleanup. If postponing throws, cleanUpGame is skipped.
            xmasGameRepository.postponeGameForDay()
            xmasGameRepository.cleanUpGame()
        } catch (ex: Exception) {
            Timber.e(ex, "Error restarting xmas game")
        }
    }

    private fun retryClicked() {
        setVisibility(false)
        try {
            // Cleanup runs first, then a fresh game is set up with RETRY_GAME_TIME.
            xmasGameRepository.cleanUpGame()
            xmasGameRepository.setupGame(XmasGameRepository.RETRY_GAME_TIME)
        } catch (ex: Exception) {
            Timber.e(ex, "Error restarting xmas game")
        }
    }

    private fun setVisibility(visible: Boolean) {
        // copy keeps the current animation resources and changes only the visible flag.
        _uiState.value = _uiState.value.copy(visible = visible)
    }

    fun setOnAnimationEnd(doOnAnimationEnd: () -> Unit) {
        onAnimationEnd = doOnAnimationEnd
    }

    private fun setupAnimations() {
        // The date comes from the device's default clock and time zone.
        val now = LocalDate.now()

        val inAnimation: Int
        val outAnimation: Int

        if (now.month == Month.DECEMBER && now.dayOfMonth == 6) {
            // Nikolaus
            inAnimation = R.raw.xmas_nikolo_in
            outAnimation = R.raw.xmas_nikolo_out
        } else if (now.month == Month.DECEMBER && now.dayOfMonth == 24) {
            // Christbaum
            inAnimation = R.raw.xmas_tree_in
            outAnimation = R.raw.xmas_tree_out
        } else {
            // The range is inclusive, so the variant is 1 to 7, and each value maps to a matching
            // in/out pair below.
            val variant = (1..7) //TODO reference animations count programmatically
                .random()

            inAnimation = getInAnimation(variant)
            outAnimation = getOutAnimation(variant)
        }

        // If either lookup returned 0, the state keeps its earlier animations instead of storing
        // an unusable pair.
        if (inAnimation != 0 && outAnimation != 0)
            _uiState.value = _uiState.value.copy(
                inAnimation = inAnimation,
                outAnimation = outAnimation
            )
    }

    private fun getInAnimation(variant: Int): Int =
        when (variant) {
            1  -> R.raw.xmas1_in
            2  -> R.raw.xmas2_in
            3  -> R.raw.xmas3_in
            4  -> R.raw.xmas4_in
            5  -> R.raw.xmas5_in
            6 -> R.raw.xmas6_in
            7 -> R.raw.xmas7_in
            else -> 0
    }

    private fun getOutAnimation(variant: Int): Int =
        when (variant) {
            1  -> R.raw.xmas1_out
            2  -> R.raw.xmas2_out
            3  -> R.raw.xmas3_out
            4  -> R.raw.xmas4_out
            5  -> R.raw.xmas5_out
            6 -> R.raw.xmas6_out
            7 -> R.raw.xmas7_out
            else -> 0
        }
}
