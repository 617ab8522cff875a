/*
 * Builds the app-wide Dagger object graph: settings, storage, JSON handling and the whole network
 * stack. Network setup is layered. One logging interceptor and one Moshi converter are shared by
 * three OkHttp clients, which are told apart by @Named qualifiers and differ in their auth
 * interceptors. Each Retrofit interface is built over one of those clients and one of two base
 * URLs. RestClientImpl gathers all four interfaces, DataHandler sits on top of it, and
 * DeleteAppDataUseCase sits on top of DataHandler.
 */
package at.mineto.xtranet.application.injection.module

import android.app.Application

import androidx.preference.PreferenceManager

import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.LogoutHandler
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.business.preferences.AppSettingsImpl
import at.mineto.xtranet.business.usecases.DeleteAppDataUseCase
import at.mineto.xtranet.data.database.DataStorage
import at.mineto.xtranet.data.database.DatabaseManager
import at.mineto.xtranet.data.database.entities.GenderAdapter
import at.mineto.xtranet.data.database.entities.NavigationItemTypeAdapter
import at.mineto.xtranet.data.rest.RestClient
import at.mineto.xtranet.data.rest.RestClientImpl
import at.mineto.xtranet.data.rest.interceptor.BasicAuthInterceptor
import at.mineto.xtranet.data.rest.interceptor.ClientAuthInterceptor
import at.mineto.xtranet.data.rest.interceptor.CustomerAuthInterceptor
import at.mineto.xtranet.data.rest.interceptor.LogoutInterceptor
import at.mineto.xtranet.data.rest.oauth2.OAuthBasicAuthRestInterface
import at.mineto.xtranet.data.rest.oauth2.OAuthBearerRestInterface
import at.mineto.xtranet.data.rest.restinterface.PublicRestInterface
import at.mineto.xtranet.data.rest.restinterface.RestInterface
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver
import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver

import com.squareup.moshi.Moshi
import com.vanniktech.rxpermission.RealRxPermission
import com.vanniktech.rxpermission.RxPermission

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

@Module
class AppModule(private val app: MAppApplication) {


    @Provides
    @Singleton
    fun provideApplicationContext(): Application = app

    /**
     * Unscoped, so Dagger calls this for each injection and every consumer gets its own scope; the
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    @Provides
    fun provideCoroutineScope() = CoroutineScope(SupervisorJob())

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // The custom adapters are registered once here; since this Moshi is a singleton, the
        // Retrofit converter and RestClientImpl parse with the same adapter set.
        return Moshi.Builder()
                .add(NavigationItemTypeAdapter())
                .add(GenderAdapter())
                .build()
    }

    @Provides
    @Singleton
    fun provideConverterFactory(moshi: Moshi): Converter.Factory {
        // Shared by all four Retrofit builders below, so every endpoint reads and writes JSON
        // through the same Moshi.
        return MoshiConverterFactory.create(moshi)
    }

    @Provides
    @Singleton
    fun provideRxPermission(context: Application): RxPermission {
        return RealRxPermission.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideDataStorage(context: Application): DataStorage {
        return DatabaseManager(context)
    }

    @Provides
    @Singleton
    fun provideLogoutHandler(): LogoutHandler {
        // Singleton, so the LogoutInterceptor in the customer client and every other injector
        // share one instance.
        return LogoutHandler()
    }

    @Provides
    @Singleton
    fun provideDeleteAppDataUseCase(context: Application, appSettings: AppSettings, dataStorage: DataStorage, dataHandler: DataHandler): DeleteAppDataUseCase {
        // Needs DataHandler, which needs RestClient, so resolving this use case builds the whole
        // network stack.
        return DeleteAppDataUseCase(context, appSettings, dataStorage, dataHandler)
    }

    @Provides
    @Singleton
    fun provideRestClient(publicRestInterface: PublicRestInterface, bearerAuthInterface: OAuthBearerRestInterface, basicAuthInterface: OAuthBasicAuthRestInterface, restInterface: RestInterface, moshi: Moshi): RestClient {
        return RestClientImpl(publicRestInterface, bearerAuthInterface, basicAuthInterface, restInterface, moshi)
    }

    @Provides
    @Singleton
    fun provideDataHandler(context: Application, appSettings: AppSettings, dataStorage: DataStorage, restClient: RestClient): DataHandler {
        return DataHandler(context, appSettings, dataStorage, restClient)
    }

    @Provides
    @Singleton
    fun provideAppSettings(context: Application): AppSettings {
        // Backed by the default shared preferences, so values persist across launches; the client
        // and customer auth interceptors read from this same instance.
        return AppSettingsImpl(PreferenceManager.getDefaultSharedPreferences(context))
    }

    @Provides
    @Singleton
    fun provideAppLifecycleObserver(): AppLifecycleObserver {
        return AppLifecycleObserver()
    }

    @Provides
    @Singleton
    fun provideAppNetworkObserver(context: Application): AppNetworkObserver {
        return AppNetworkObserver(context)
    }

    @Provides
    @Singleton
    fun providePublicRestInterface(converterFactory: Converter.Factory, @Named(HTTP_CLIENT_CLIENT_AUTH) client: OkHttpClient): PublicRestInterface {
        // The base URL comes from the system property xtranet.rest.url, else from the built-in
        // default. Retrofit rejects a base URL not ending in '/', so an override must keep the
        // trailing slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("xtranet.rest.url", "https://inetapp.example:443/netapi/v1/api/")!!)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(PublicRestInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideOAuthBearerRestInterface(converterFactory: Converter.Factory, @Named(HTTP_CLIENT_CLIENT_AUTH) client: OkHttpClient): OAuthBearerRestInterface {
        // Shares the auth base URL with the basic-auth interface below but uses the client-auth
        // OkHttp client, so the two auth interfaces differ only in the interceptor applied to
        // their requests.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("xtranet.auth.url", "https://zbsauth.example:443/netapi/v1/api/zbsauth/")!!)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(OAuthBearerRestInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideOAuthBasicAuthRestInterface(converterFactory: Converter.Factory, @Named(HTTP_CLIENT_BASIC_AUTH) client: OkHttpClient): OAuthBasicAuthRestInterface {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("xtranet.auth.url", "https://zbsauth.example:443/netapi/v1/api/zbsauth/")!!)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(OAuthBasicAuthRestInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideRestInterface(converterFactory: Converter.Factory, @Named(HTTP_CLIENT_CUSTOMER_AUTH) client: OkHttpClient): RestInterface {
        // This is the only interface on the customer client, so it alone passes through
        // LogoutInterceptor; it shares its base URL with PublicRestInterface.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("xtranet.rest.url", "https://inetapp.example:443/netapi/v1/api/")!!)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(RestInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Routes each log line through Timber under the tag HTTP; BODY level writes request and
        // response lines, headers and full bodies.
        val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.tag("HTTP").d(message) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    @Provides
    @Singleton
    @Named(HTTP_CLIENT_BASIC_AUTH)
    fun provideBasicHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Interceptors run in the order they are added, so the logger sees each request before the
        // auth interceptor changes it. Every client uses 30-second connect and read timeouts,
        // after which OkHttp fails the call with an IOException.
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(BasicAuthInterceptor())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    @Singleton
    @Named(HTTP_CLIENT_CLIENT_AUTH)
    fun provideClientHttpClient(loggingInterceptor: HttpLoggingInterceptor, appSettings: AppSettings): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(ClientAuthInterceptor(appSettings))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    @Singleton
    @Named(HTTP_CLIENT_CUSTOMER_AUTH)
    fun provideCustomerHttpClient(loggingInterceptor: HttpLoggingInterceptor, appSettings: AppSettings, logoutHandler: LogoutHandler): OkHttpClient {
        // LogoutInterceptor comes after CustomerAuthInterceptor, so it receives the response on
        // the way back before the auth step does; it holds the singleton LogoutHandler.
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(CustomerAuthInterceptor(appSettings))
                .addInterceptor(LogoutInterceptor(logoutHandler))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
    }

    companion object {
        private const val HTTP_CLIENT_BASIC_AUTH = "HTTP_CLIENT_BASIC_AUTH"
        private const val HTTP_CLIENT_CLIENT_AUTH = "HTTP_CLIENT_CLIENT_AUTH"
        private const val HTTP_CLIENT_CUSTOMER_AUTH = "HTTP_CLIENT_CUSTOMER_AUTH"
    }
}
