/*
 * Declares Retrofit endpoints tied to one user. The user identifier is put into the URL path for
 * most calls, and sent as a form field for the id-card lookup. Each method returns a Call that is
 * not yet run, so the caller chooses execute or enqueue and owns cancellation. The consent setters
 * post their flag as a form string and decode no body. The matching check calls return DTOs with
 * the current state. All paths are relative and resolve against the base URL of the Retrofit
 * instance that builds this interface.
 */
package at.mineto.xtranet.data.rest.restinterface

import at.mineto.xtranet.data.database.entities.EmployeeData
import at.mineto.xtranet.data.database.entities.NavigationElement
import at.mineto.xtranet.data.rest.dto.EmployeeCardCheck
import at.mineto.xtranet.data.rest.dto.EmployeeCardDto
import at.mineto.xtranet.data.rest.dto.FinancialDataDto
import at.mineto.xtranet.data.rest.dto.FinancialDetailDataDto
import at.mineto.xtranet.data.rest.dto.GameStatusDto
import at.mineto.xtranet.data.rest.dto.PrivacyInfo
import at.mineto.xtranet.data.rest.dto.RestEmployeeCredit
import at.mineto.xtranet.data.rest.dto.RestEmployeeIdCard
import at.mineto.xtranet.data.rest.dto.TermsInfo
import at.mineto.xtranet.data.rest.dto.TranslationText
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RestInterface {
    @POST("inetapp/get-first-level-nav")
    fun getFirstLevelNav(): Call<List<NavigationElement>>

    @POST("inetapp/employee/{idbspersonst}/get-employee-data")
    fun getEmployeeData(@Path("idbspersonst") user: String): Call<EmployeeData>

    @POST("inetapp/{idbspersonst}/check-mak")
    fun checkEmployeeCard(@Path("idbspersonst") user: String): Call<EmployeeCardCheck>

    /**
     * The body is decoded as a plain String, so the converter set on the Retrofit instance must be
     * able to produce a String from this response.
     */
    @POST("inetapp/employee/{idbspersonst}/get-employee-card")
    fun getEmployeeCardBarcodeImage(@Path("idbspersonst") user: String): Call<String>

    @FormUrlEncoded
    @POST("inetapp/{idbspersonst}/mak-accepted")
    fun setEmployeeCardAccepted(@Path("idbspersonst") user: String, @Field("accepted") accepted: String): Call<Void>

    @FormUrlEncoded
    @POST("inetapp/{idbspersonst}/agb-accepted")
    fun setAgbAccepted(@Path("idbspersonst") user: String, @Field("accepted") accepted: String): Call<Void>

    @FormUrlEncoded
    @POST("inetapp/{idbspersonst}/gdp-accepted")
    fun setPrivacyAccepted(@Path("idbspersonst") user: String, @Field("accepted") accepted: String): Call<Void>

    @POST("inetapp/employee/{idbspersonst}/get-employee-credit")
    fun getEmployeeCredit(@Path("idbspersonst") user: String): Call<RestEmployeeCredit>


    /**
     * Posts the ean form field and decodes the response body as a Boolean.
     */
    @FormUrlEncoded
    @POST("inetapp/employee/{idbspersonst}/validate-employee-card")
    fun validateEmployeeCard(@Path("idbspersonst") user: String, @Field("ean") ean: String): Call<Boolean>

    @POST("inetapp/{idbspersonst}/check-agb")
    fun checkAgb(@Path("idbspersonst") user: String): Call<TermsInfo>

    @POST("inetapp/{idbspersonst}/check-gdp")
    fun checkPrivacy(@Path("idbspersonst") user: String): Call<PrivacyInfo>

    @POST("inetapp/{idbspersonst}/get-notification-count")
    fun getNotificationCount(@Path("idbspersonst") user: String): Call<Int>

    /**
     * This path uses underscores where most others use hyphens, so it must be kept exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("inetapp/employee/{idbspersonst}/set_notification_key")
    fun setNotificationKey(@Path("idbspersonst") user: String, @Field("notificationKey") key: String): Call<Boolean>

    @POST("inetapp/{idbspersonst}/get-global-push-agreement")
    fun getGlobalPushAgreement(@Path("idbspersonst") user: String): Call<Boolean>

    /**
     * The Kotlin parameter is named accepted, but it goes out under the form field name allow.
     */
    @FormUrlEncoded
    @POST("inetapp/{idbspersonst}/set-global-push-agreement")
    fun setGlobalPushAgreement(@Path("idbspersonst") user: String, @Field("allow") accepted: String): Call<Void>

    /**
     * Unlike the other calls, the user identifier travels in the form body rather than the path,
     * and the path sits outside the inetapp prefix.
     */
    @FormUrlEncoded
    @POST("general/get-employee-idcard-for-persnr")
    fun getEmployeeIdCard(@Field("idbspersonst") user: String): Call<RestEmployeeIdCard>

    @GET("inetapp/translations")
    fun getTranslations(): Call<List<TranslationText>>

    @GET("inetapp/games/{gameCode}")
    fun getGameStatus(@Path("gameCode") gameCode: String): Call<GameStatusDto>

    /**
     * This path uses the plural employees segment, while the financial endpoints below use
     * employee.
     */
    @GET("inetapp/employees/{idbspersonst}/card")
    fun getEmployeeCard(@Path("idbspersonst") user: String): Call<EmployeeCardDto>

    /**
     * Both path placeholders are filled from arguments: first the user, then the card number.
     */
    @GET("inetapp/employee/{idbspersonst}/card/{employeecard}/financial-data")
    fun getFinancialData(@Path("idbspersonst") user: String, @Path("employeecard") cardNbr: String): Call<List<FinancialDataDto>>

    @GET("inetapp/employee/{idbspersonst}/card/{employeecard}/financial-detaildata?")
    fun getFinancialDetailData(
            @Path("idbspersonst") user: String,
            @Path("employeecard") cardNbr: String,
            @Query("date") date: String
    ): Call<List<FinancialDetailDataDto>>

    @POST("inetapp/employee/{idbspersonst}/get-profile-pic")
    fun getUserProfileImage(@Path("idbspersonst") user: String): Call<String>

    /**
     * The whole image string goes into the picdata form field, so the request body grows with the
     * image size.
     */
    @FormUrlEncoded
    @POST("inetapp/employee/{idbspersonst}/put-profile-pic")
    fun postUserProfileImage(@Path("idbspersonst") user: String, @Field("picdata") base64Image: String): Call<Void>

    @POST("inetapp/employee/{idbspersonst}/delete-profile-pic")
    fun deleteUserProfileImage(@Path("idbspersonst") user: String): Call<Void>

}
