/*
 * Retrofit contract for getting a client token: a form-encoded POST to the relative "token" path
 * that sends only the grant type.
 */
package at.mineto.xtranet.data.rest.oauth2

import at.mineto.xtranet.data.rest.oauth2.dto.BearerLoginResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OAuthBasicAuthRestInterface {

  @POST("token")
  @FormUrlEncoded
  fun loginClient(@Field("grant_type") grantType: String): Call<BearerLoginResult>
}
