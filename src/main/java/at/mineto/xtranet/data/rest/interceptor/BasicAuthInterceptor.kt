/*
 * Copies each request with a Basic Authorization header built from the build-config client id and
 * secret, replacing any existing one, then proceeds down the chain.
 */
package at.mineto.xtranet.data.rest.interceptor

import at.mineto.xtranet.BuildConfig
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

internal class BasicAuthInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {

    // The client credentials for the client-credentials token request.
    val req = chain.request()
      .newBuilder()
      .header("Authorization", Credentials.basic(BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET))
      .build()

    return chain.proceed(req)
  }
}
