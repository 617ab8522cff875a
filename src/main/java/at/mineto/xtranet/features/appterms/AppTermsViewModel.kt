/*
 * Runs the accept screen for app terms or privacy terms. Setting termsType looks up the matching
 * public navigation element on the IO dispatcher and publishes it through navigationItem. The web
 * view's page-load result then turns the accept button on or off. Accepting stores the matching
 * flag in AppSettings and emits RESULT_OK on finishActivity.
 */
package at.mineto.xtranet.features.appterms

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.data.database.entities.NavigationElement
import at.mineto.xtranet.data.models.TermsType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppTermsViewModel @Inject constructor(
    private val dataHandler: DataHandler,
    private val appSettings: AppSettings
) : ViewModel() {

    /**
     * Assigning null keeps the last published navigationItem. Each non-null assignment starts its
     * own lookup.
     */
    var termsType: TermsType? = null
        set(value) {
            field = value
            value?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    val itemTypeId = it.toNavItemType()
                    // If no element matches, firstOrNull gives null, so navigationItem goes back
                    // to null.
                    _navigationItem.value = dataHandler.getPublicNavigationElements().firstOrNull {
                        it.navItemTypeId == itemTypeId
                    }
                }
            }
        }

    private val _navigationItem = MutableStateFlow<NavigationElement?>(null)
    val navigationItem: StateFlow<NavigationElement?> = _navigationItem.asStateFlow()
    val acceptButtonEnabled = MutableStateFlow(false)
    /**
     * This flow has no replay, so a result emitted while nothing collects is lost.
     */
    val finishActivity = MutableSharedFlow<Int>()

    fun onWebviewPageFinished(success: Boolean) {
        acceptButtonEnabled.value = success
    }

    fun onAcceptClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            when (termsType) {
                TermsType.PRIVACY -> appSettings.appPrivacyAccepted = true
                TermsType.TERMS -> appSettings.appTermsAccepted = true
                // With no termsType, nothing is stored, but the screen still finishes with
                // RESULT_OK.
                null -> { /* ignore */ }
            }

            finishActivity.emit(Activity.RESULT_OK)
        }
    }
}
