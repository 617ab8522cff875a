/*
 * Handles the user's answer to the employee card terms. Accepting runs on the IO dispatcher: it
 * shows progress, loads the profile, marks the card as accepted for that employee id, then emits
 * RESULT_OK. If anything is missing or fails, it logs the error and emits it on showError instead.
 * Progress is cleared in every case. Declining only emits RESULT_CANCELED. Both flows have no
 * replay, so a value emitted while nothing is collecting is lost.
 */
package at.mineto.xtranet.presentation.screens.employeecard.terms

import android.app.Activity
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.presentation.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CardTermsViewModel @Inject constructor(private val userService: UserService) : BaseViewModel() {
    val showProgress = MutableStateFlow(false)
    val showError = MutableSharedFlow<Throwable>()
    val finishWithResult = MutableSharedFlow<Int>()

    fun onAcceptTerms() {
        viewModelScope.launch(Dispatchers.IO) {
            showProgress.emit(true)

            try {
                // A null profile or null employeeId skips this block and reaches the throw below,
                // so missing data goes through the same error path as a failed call.
                userService.getProfile()?.let { employee ->
                    employee.employeeId?.let {
                        userService.setEmployeeCardAccepted(it, true)
                        finishWithResult.emit(Activity.RESULT_OK)
                        // Leaving the coroutine here skips the throw. The finally block still
                        // runs, so progress is reset after success too.
                        return@launch
                    }
                }
                throw IllegalStateException("Employee data not found.")
            } catch (exception: Throwable) {
                Timber.e(exception, "Could not accept card terms.")
                showError.emit(exception)
            } finally {
                showProgress.emit(false)
            }
        }
    }

    fun onDeclineTerms() {
        viewModelScope.launch { finishWithResult.emit(Activity.RESULT_CANCELED) }
    }
}
