/*
 * Exposes network connectivity as a Flow of Boolean. The ConnectivityManager callback is
 * registered in the constructor and writes availability into a state flow that starts at false.
 * The public flow is a debounced view of that state flow.
 */
package at.mineto.xtranet.presentation.viewservices

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

class AppNetworkObserver(context: Application) {

  private val _isNetworkConnected = MutableStateFlow(false)

  /**
   * Emits a value only after 500 ms with no change. For example, onLost followed by onAvailable
   * within 500 ms reaches collectors only as true.
   */
  @OptIn(FlowPreview::class)
  val isNetworkConnected: Flow<Boolean> = _isNetworkConnected.debounce(500)

  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      // On a MutableStateFlow, tryEmit never suspends and always succeeds, so it can be called
      // from the callback thread.
      _isNetworkConnected.tryEmit(true)
    }

    override fun onLost(network: Network) {
      _isNetworkConnected.tryEmit(false)
    }
  }

  init {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 24 the callback follows the system default network. On older versions it watches
    // any network that has the internet capability.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManager.registerDefaultNetworkCallback(networkCallback)
    } else {
      connectivityManager.registerNetworkCallback(
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
        networkCallback
      )
    }
  }

}
