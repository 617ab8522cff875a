/*
 * Attaches an Authorization header that carries both stored tokens as "Bearer
 * <clientToken>;<accessToken>" whenever the access token is non-empty, so client "c1" and access
 * "a9" give "Bearer c1;a9". A null or empty access token leaves the request untouched.
 */
package at.mineto.xtranet.data.rest.interceptor

import at.mineto.xtranet.business.preferences.AppSettings
import okhttp3.Interceptor
import okhttp3.Response

internal class CustomerAuthInterceptor(private val appSettings: AppSettings) :
  Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {

    val currentAccessToken = appSettings.accessToken
    val currentClientToken = appSettings.clientToken

    val req = if ((currentAccessToken
        ?: "").isNotEmpty()
    ) {
      chain.request()
        .newBuilder()
        .header("Authorization", "Bearer $currentClientToken;$currentAccessToken")
        .build()
    } else {
      chain.request()
    }
    return chain.proceed(req)
  }
}
