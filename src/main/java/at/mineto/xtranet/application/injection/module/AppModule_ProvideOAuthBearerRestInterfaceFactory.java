/*
 * Produces the OAuthBearerRestInterface for Dagger by passing a Retrofit Converter.Factory and an
 * OkHttpClient, both taken from providers, to AppModule.provideOAuthBearerRestInterface. The
 * client used is whichever OkHttpClient provider was supplied at construction. The result feeds
 * the RestClient factory in this package as its bearer interface.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.data.rest.oauth2.OAuthBearerRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppModule_ProvideOAuthBearerRestInterfaceFactory implements Factory<OAuthBearerRestInterface> {
  private final AppModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideOAuthBearerRestInterfaceFactory(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OAuthBearerRestInterface get() {
    // Both providers are queried again on every call, converter first, so a new interface is built
    // each time unless the provider wrapping this factory caches it.
    return provideOAuthBearerRestInterface(module, converterFactoryProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideOAuthBearerRestInterfaceFactory create(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideOAuthBearerRestInterfaceFactory(module, converterFactoryProvider, clientProvider);
  }

  public static OAuthBearerRestInterface provideOAuthBearerRestInterface(
      AppModule instance,
      Converter.Factory converterFactory,
      OkHttpClient client) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthBearerRestInterface(converterFactory, client));
  }
}
