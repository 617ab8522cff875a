/*
 * Fetches device info, stores it as a JSON string on the bridge, then calls onDeviceInfoResult.
 */
package at.mineto.xtranet.presentation.screens.web

internal class RequestDeviceInfoAction(private val fragment: WebFragment) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun run() {
        val info = fragment.deviceInfoRepository.getDeviceInfo()
        fragment.jsInterface.setDeviceInfo(info.getJsonString())
        fragment.binding.webView.loadUrl("javascript:onDeviceInfoResult()")
    }
}
