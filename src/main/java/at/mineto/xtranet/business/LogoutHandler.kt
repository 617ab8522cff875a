/*
 * Exposes a replay-free shared flow; emitted events reach only active collectors.
 */
package at.mineto.xtranet.business

import kotlinx.coroutines.flow.MutableSharedFlow

class LogoutHandler {
    val silentLogoutHappened = MutableSharedFlow<Any>()
}
