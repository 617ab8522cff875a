/*
 * Declares Retrofit endpoints that take no user argument. Each method returns a Call that is not
 * yet run, posts to a fixed relative path and decodes the JSON body into a list of entities.
 */
package at.mineto.xtranet.data.rest.restinterface

import at.mineto.xtranet.data.database.entities.Config
import at.mineto.xtranet.data.database.entities.InternalUrl
import at.mineto.xtranet.data.database.entities.PublicNavigationElement
import at.mineto.xtranet.data.database.entities.Setting
import retrofit2.Call
import retrofit2.http.POST

interface PublicRestInterface {
    @POST("inetapp/get-public-nav")
    fun getPublicNav(): Call<List<PublicNavigationElement>>

    @POST("inetapp/get-config")
    fun getConfig(): Call<List<Config>>

    @POST("inetapp/get_settings")
    fun getSettings(): Call<List<Setting>>

    @POST("inetapp/get-url-list")
    fun getUrlList(): Call<List<InternalUrl>>
}
