/*
 * Holds the web screen's state: a flag for the offline view and a flow of reload events. A WebView
 * error sets the flag, and a retry clears it and then emits one reload event.
 */
package at.mineto.xtranet.presentation.screens.web

import android.webkit.WebViewClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import at.mineto.xtranet.presentation.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WebViewModel @Inject constructor() : BaseViewModel() {

    val showOfflineView: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * With no replay or buffer, emit suspends until active collectors take the event, and an event
     * sent while nothing collects is lost.
     */
    val reloadWebView: MutableSharedFlow<Unit> = MutableSharedFlow()

    fun handleWebViewError(errorCode: Int?) {
        // Only a failed host lookup counts as being offline
        showOfflineView.postValue(errorCode == WebViewClient.ERROR_HOST_LOOKUP)
    }

    fun onRetryClicked() {
        // postValue is asynchronous, so the flag may be cleared after the reload is emitted.
        viewModelScope.launch {
            showOfflineView.postValue(false)
            reloadWebView.emit(Unit)
        }
    }
}
