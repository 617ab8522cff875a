/*
 * Builds the RestClient for Dagger from four Retrofit interfaces and a Moshi instance, each taken
 * from a provider and passed to AppModule.provideRestClient. The four interfaces are the public
 * one, the OAuth bearer one, the OAuth basic auth one and RestInterface. Each interface has its
 * own factory in this package that pairs a converter factory with an OkHttpClient, so a get call
 * here can pull all of them through their providers. The RestClient is then consumed by the
 * DataHandler factory.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.data.rest.RestClient;
import at.mineto.xtranet.data.rest.oauth2.OAuthBasicAuthRestInterface;
import at.mineto.xtranet.data.rest.oauth2.OAuthBearerRestInterface;
import at.mineto.xtranet.data.rest.restinterface.PublicRestInterface;
import at.mineto.xtranet.data.rest.restinterface.RestInterface;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRestClientFactory implements Factory<RestClient> {
  private final AppModule module;

  private final Provider<PublicRestInterface> publicRestInterfaceProvider;

  private final Provider<OAuthBearerRestInterface> bearerAuthInterfaceProvider;

  private final Provider<OAuthBasicAuthRestInterface> basicAuthInterfaceProvider;

  private final Provider<RestInterface> restInterfaceProvider;

  private final Provider<Moshi> moshiProvider;

  public AppModule_ProvideRestClientFactory(
      AppModule module,
      Provider<PublicRestInterface> publicRestInterfaceProvider,
      Provider<OAuthBearerRestInterface> bearerAuthInterfaceProvider,
      Provider<OAuthBasicAuthRestInterface> basicAuthInterfaceProvider,
      Provider<RestInterface> restInterfaceProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.publicRestInterfaceProvider = publicRestInterfaceProvider;
    this.bearerAuthInterfaceProvider = bearerAuthInterfaceProvider;
    this.basicAuthInterfaceProvider = basicAuthInterfaceProvider;
    this.restInterfaceProvider = restInterfaceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RestClient get() {
    // The five providers are queried in constructor order, and any unscoped one yields a fresh
    // interface or Moshi instance for every RestClient built here.
    return provideRestClient(module, publicRestInterfaceProvider.get(), bearerAuthInterfaceProvider.get(), basicAuthInterfaceProvider.get(), restInterfaceProvider.get(), moshiProvider.get());
  }

  public static AppModule_ProvideRestClientFactory create(
      AppModule module,
      Provider<PublicRestInterface> publicRestInterfaceProvider,
      Provider<OAuthBearerRestInterface> bearerAuthInterfaceProvider,
      Provider<OAuthBasicAuthRestInterface> basicAuthInterfaceProvider,
      Provider<RestInterface> restInterfaceProvider,
      Provider<Moshi> moshiProvider) {
    return new AppModule_ProvideRestClientFactory(module, publicRestInterfaceProvider, bearerAuthInterfaceProvider, basicAuthInterfaceProvider, restInterfaceProvider, moshiProvider);
  }

  /**
   * Lets a caller that already holds the five arguments build a RestClient without a factory
   * instance; the module call is wrapped in a null check that throws NullPointerException for a
   * null RestClient.
   */
  public static RestClient provideRestClient(
      AppModule instance,
      PublicRestInterface publicInterface,
      OAuthBearerRestInterface bearerInterface,
      OAuthBasicAuthRestInterface basicAuthRestInterface,
      RestInterface restInterface,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestClient(publicInterface, bearerInterface, basicAuthRestInterface, restInterface, moshi));
  }
}
