/*
 * Retrofit contract for employee tokens, where each call is a form-encoded POST relative to the
 * base URL. Login trades grant type, the idbspersonst field and password for a BearerLoginResult.
 * Revoke and check each send a token with its type hint, and check returns the body as a String.
 */
package at.mineto.xtranet.data.rest.oauth2

import at.mineto.xtranet.data.rest.oauth2.dto.BearerLoginResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OAuthBearerRestInterface {

  @POST("employeetoken")
  @FormUrlEncoded
  fun login(
    @Field("grant_type") grantType: String, @Field("idbspersonst") userName: String,
    @Field("password") password: String
  ): Call<BearerLoginResult>

  @POST("revoke-employee-token")
  @FormUrlEncoded
  fun revokeEmployeeToken(
    @Field("token_type_hint") tokenTypeHint: String, @Field("token") token: String
  ): Call<Void>

  @POST("check-employee-token")
  @FormUrlEncoded
  fun checkEmployeeToken(
    @Field("token_type_hint") tokenTypeHint: String, @Field("token") token: String
  ): Call<String>
}
