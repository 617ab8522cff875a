/*
 * Backs the settings screen by turning user actions into coroutines in viewModelScope. Each action
 * either emits an Intent on startActivity, emits a finish signal, or shows dialogs and toasts
 * through DialogService. isLoadingWithText drives a progress indicator during data deletion and
 * the update check. Nothing is started here directly, so the screen must collect both shared flows
 * for these actions to have any effect.
 */
package at.mineto.xtranet.presentation.screens.settings

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.R
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.DeviceInfoRepository
import at.mineto.xtranet.business.usecases.DeleteAppDataUseCase
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.viewservices.DialogService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel @Inject constructor(
    private val application: Application,
    private val dialogService: DialogService,
    private val deleteAppDataUseCase: DeleteAppDataUseCase,
    private val userService: UserService,
    private val deviceInfoRepository: DeviceInfoRepository
) : ViewModel() {

    /**
     * The first value is the loading flag and the second an optional label; false to null means
     * nothing is loading and no label is shown.
     */
    private val _isLoadingWithText = MutableStateFlow<Pair<Boolean, String?>>(false to null)
    val isLoadingWithText: StateFlow<Pair<Boolean, String?>> = _isLoadingWithText

    /**
     * Created with no replay and no buffer, so an Intent emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _startActivity = MutableSharedFlow<Intent>()
    val startActivity: SharedFlow<Intent> = _startActivity

    private val _finishActivity = MutableSharedFlow<Unit>()
    val finishActivity: SharedFlow<Unit> = _finishActivity

    fun onOpenSettingsClicked() {
        viewModelScope.launch {
            val intentSettings = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + application.packageName)
            )
            intentSettings.addCategory(Intent.CATEGORY_DEFAULT)
            intentSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            _startActivity.emit(intentSettings)
        }
    }

    fun onChangePasswordClicked() {
        viewModelScope.launch {
            // If no reset URL is configured, the click returns without doing anything.
            val pwdResetUrl = userService.getConfig("PwdResetUrl")?.value ?: return@launch
            val title =
                userService.getConfig("PwdResetText")?.value
                    ?: application.getString(R.string.settings_change_password)
            val url = pwdResetUrl.plus(
                if (pwdResetUrl.contains("?")) {
                    '&'
                } else {
                    '?'
                }
            ) + "persnr=" + userService.getProfile()?.employeeId

            val intent = WebActivity.createIntent(application, url, title)
            _startActivity.emit(intent)
        }
    }

    fun onDeleteAppDataClicked() {
        dialogService.displayDialog(
            R.string.settings_deleteAppData,
            R.string.settings_deleteAppData_dialogMessage,
            R.string.common_button_yes,
            { dialog, _ ->
                // Delete App Data
                deleteAppData()
            },
            R.string.common_button_no,
            null
        )
    }

    /**
     * The loader shows with no label, and the finish signal is emitted only after the use case
     * returns.
     */
    private fun deleteAppData() {
        viewModelScope.launch {
            _isLoadingWithText.value = true to null

            deleteAppDataUseCase()

            _finishActivity.emit(Unit)
        }
    }

    fun onCheckUpdatedClicked() {
        // Runs on the IO dispatcher so that syncConfig completes before the update check starts.
        viewModelScope.launch(Dispatchers.IO) {
            _isLoadingWithText.value = true to application.getString(
                R.string.app_check_for_updates_loading_title
            )

            try {

                // Execute sync config
                userService.syncConfig()

                // This is a separate coroutine in viewModelScope. The surrounding finally
                // therefore clears the loader as soon as it is launched, not after the dialog
                // appears. Exceptions thrown inside it are not caught by the catch below.
                viewModelScope.launch(Dispatchers.Main) {
                    val isUpdateRequired = userService.isAppUpdateRequired()
                    if (isUpdateRequired) {
                        dialogService.displayDialog(
                            title = application.getString(R.string.app_update_title),
                            message = application.getString(
                                R.string.app_update_message,
                                application.getString(R.string.app_name)
                            ),
                            positiveButton = application.getString(R.string.common_button_yes),
                            positiveButtonListener = { _, _ ->
                                val updateLink = userService.getConfig("UpdateLinkAndroid")?.value
                                if (updateLink != null) {
                                    // The button listener is not a suspending function, so
                                    // emitting the Intent needs a new coroutine.
                                    viewModelScope.launch {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateLink))
                                        _startActivity.emit(intent)
                                    }
                                }
                            },
                            negativeButton = application.getString(R.string.common_button_no),
                            negativeButtonListener = null
                        )
                    } else {
                        dialogService.displayToastMessage(
                            application.getString(
                                R.string.app_version_is_newest_message,
                                application.getString(R.string.app_name)
                            )
                        )
                    }
                }
            } catch (exception: Exception) {
                // A failed sync is only logged, and no dialog or toast is shown.
                Timber.e(exception, "Could not check for updates.")
            } finally {
                // Clears the loader whether the sync succeeded or threw.
                _isLoadingWithText.value = false to null
            }
        }
    }

    fun onAppVersionLongClicked() {
        viewModelScope.launch {
            val deviceInfo = deviceInfoRepository.getDeviceInfo()

            // The title is a fixed literal rather than a string resource, and the message is the
            // toString of the device info.
            dialogService.displayDialog(
                title = "Device info",
                message = deviceInfo.toString(),
                positiveButton = application.getString(R.string.common_button_ok),
                positiveButtonListener = null
            )
        }
    }
}
