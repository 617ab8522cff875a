/*
 * Forwards each request. On a 401 response it emits into the logout handler's silentLogoutHappened
 * flow, blocking the calling thread until that emit returns, then hands back the unchanged
 * response.
 */
package at.mineto.xtranet.data.rest.interceptor

import at.mineto.xtranet.business.LogoutHandler
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class LogoutInterceptor(private val logoutHandler: LogoutHandler) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {

    val response = chain.proceed(chain.request())
    if (response.code == 401)
      runBlocking {
        logoutHandler.silentLogoutHappened.emit(Any())
      }
    return response
  }
}
