/*
 * Drives an Easter game overlay from two repository flows, keeping all UI state in one
 * MutableStateFlow that is updated by copying. The overlay is visible only while the timer has
 * finished and the game is visible. Each finished timer picks a random animation variant. The UI
 * reports events through onAction. A finished animation hides the overlay and runs the callback
 * stored by setOnAnimationEnd. A close click opens a dialog whose buttons either postpone the game
 * for a day or restart it with the retry time.
 */
package at.mineto.xtranet.features.games.eastergame

import android.content.DialogInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.R
import at.mineto.xtranet.business.repositories.EasterGameRepository
import at.mineto.xtranet.presentation.compose.StateViewModel
import at.mineto.xtranet.presentation.viewservices.DialogService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class EasterGameViewModel @Inject constructor(
    private val easterGameRepository: EasterGameRepository,
    private val dialogService: DialogService
) : ViewModel(), StateViewModel<EasterGameViewModel.UiState, EasterGameViewModel.UiAction> {

    /**
     * Callback run after the out-animation ends; while it is null, finishing only hides the
     * overlay.
     */
    private var onAnimationEnd: (() -> Unit)? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState

    init {
        // Recomputes visibility whenever either flow emits, e.g. timerFinished=true with
        // gameVisible=false gives hidden; collection stops when viewModelScope is cleared.
        combine(
            easterGameRepository.timerFinished,
            easterGameRepository.gameVisible,
        ) { timerFinished, gameVisible ->
            setVisibility(timerFinished && gameVisible)
        }.launchIn(viewModelScope)

        // Only true emissions choose a new variant; false emissions keep the previous animation
        // ids.
        easterGameRepository.timerFinished
            .onEach { timerFinished ->
                if (timerFinished) {
                    setupAnimations()
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onAction(uiAction: UiAction) {
        when (uiAction) {
            UiAction.OnAnimationFinished -> {
                onAnimationFinished()
            }
            UiAction.OnCloseClicked -> {
                onClose()
            }
        }
    }

    private fun onAnimationFinished() {
        setVisibility(false)
        onAnimationEnd?.invoke()
    }

    private fun onClose() {
        val notTodayClickedListener =
            DialogInterface.OnClickListener { _, _ ->
                notTodayClicked()
            }
        // Retry is wired as the first button and "not today" as the second; both handlers hide the
        // overlay first.
        dialogService.displayDialog(
            R.string.easter_game_dialog_title,
            R.string.easter_game_dialog_msg,
            R.string.easter_game_dialog_retry,
            { _, _ -> retryClicked() },
            R.string.easter_game_dialog_not_today,
            notTodayClickedListener,
            null
        )
    }

    private fun notTodayClicked() {
        setVisibility(false)
        // Failures are logged and swallowed, so the overlay stays hidden even if the repository
        // calls throw.
        try {
            easterGameRepository.postponeGameForDay()
            easterGameRepository.cleanUpGame()
        } catch (e: Exception) {
            Timber.e(e, "Error restarting easter game")
        }
    }

    private fun retryClicked() {
        setVisibility(false)
        try {
            // Cleanup runs before setup, so the retry starts from a cleared game using
            // RETRY_GAME_TIME.
            easterGameRepository.cleanUpGame()
            easterGameRepository.setupGame(EasterGameRepository.RETRY_GAME_TIME)
        } catch (e: Exception) {
            Timber.e(e, "Error restarting easter game")
        }
    }

    private fun setVisibility(visible: Boolean) {
        // copy keeps the chosen animation ids and changes only the visibility flag.
        _uiState.value = uiState.value.copy(visible = visible)
    }

    fun setOnAnimationEnd(doOnAnimationEnd: () -> Unit) {
        onAnimationEnd = doOnAnimationEnd
    }

    private fun setupAnimations() {
        // The range is inclusive, so each of the seven variants can be picked; in and out share
        // the variant, e.g. 3 gives easter3_in and easter3_out.
        val variant = (1..7).random()
        val inAnimation = getInAnimation(variant)
        val outAnimation = getOutAnimation(variant)
        // Animations should exist in raw resources
        if (inAnimation != 0 && outAnimation != 0) {
            // Both ids are written together, so the state never pairs animations from different
            // variants.
            _uiState.value =
                uiState.value.copy(
                    inAnimation = inAnimation,
                    outAnimation = outAnimation
                )
        }
    }

    /**
     * Any variant outside 1..7 maps to 0, which setupAnimations treats as no animation and skips.
     */
    private fun getInAnimation(variant: Int): Int {
        return when (variant) {
            1 -> R.raw.easter1_in_animation
            2 -> R.raw.easter2_in_animation
            3 -> R.raw.easter3_in_animation
            4 -> R.raw.easter4_in_animation
            5 -> R.raw.easter5_in_animation
            6 -> R.raw.easter6_in_animation
            7 -> R.raw.easter7_in_animation
            else -> 0
        }
    }

    private fun getOutAnimation(variant: Int): Int {
        return when (variant) {
            1 -> R.raw.easter1_out_animation
            2 -> R.raw.easter2_out_animation
            3 -> R.raw.easter3_out_animation
            4 -> R.raw.easter4_out_animation
            5 -> R.raw.easter5_out_animation
            6 -> R.raw.easter6_out_animation
            7 -> R.raw.easter7_out_animation
            else -> 0
        }
    }

    /**
     * Events the UI sends in; onAction handles each of the two cases.
     */
    sealed class UiAction {
        object OnAnimationFinished : UiAction()
        object OnCloseClicked : UiAction()
    }

    /**
     * Zero animation ids mean none has been chosen yet, and the overlay starts hidden.
     */
    data class UiState(
        val visible: Boolean = false,
        val inAnimation: Int = 0,
        val outAnimation: Int = 0
    )
}
