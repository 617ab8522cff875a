/*
 * Adds an Authorization header of the form "Bearer <clientToken>" to every outgoing request when
 * the app settings hold a client token; if the token is null, the request passes through
 * unchanged.
 */
package at.mineto.xtranet.data.rest.interceptor

import at.mineto.xtranet.business.preferences.AppSettings
import okhttp3.Interceptor
import okhttp3.Response

internal class ClientAuthInterceptor(private val appSettings: AppSettings) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {

    val currentClientToken = appSettings.clientToken
    val req = if (currentClientToken != null) {
      chain.request()
        .newBuilder()
        .header("Authorization", "Bearer $currentClientToken")
        .build()
    } else {
      chain.request()
    }

    return chain.proceed(req)
  }
}
