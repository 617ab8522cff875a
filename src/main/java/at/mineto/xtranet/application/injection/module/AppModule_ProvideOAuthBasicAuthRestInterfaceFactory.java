/*
 * Produces the OAuthBasicAuthRestInterface for Dagger by passing a Retrofit Converter.Factory and
 * an OkHttpClient from their providers to AppModule.provideOAuthBasicAuthRestInterface. The
 * OkHttpClient comes from whichever provider was passed to create or the constructor. This factory
 * does not choose between clients itself, so the client a request goes through is settled by that
 * wiring.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.data.rest.oauth2.OAuthBasicAuthRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppModule_ProvideOAuthBasicAuthRestInterfaceFactory implements Factory<OAuthBasicAuthRestInterface> {
  private final AppModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideOAuthBasicAuthRestInterfaceFactory(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OAuthBasicAuthRestInterface get() {
    // The converter factory is resolved before the client, and both are resolved anew on each
    // call.
    return provideOAuthBasicAuthRestInterface(module, converterFactoryProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideOAuthBasicAuthRestInterfaceFactory create(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideOAuthBasicAuthRestInterfaceFactory(module, converterFactoryProvider, clientProvider);
  }

  public static OAuthBasicAuthRestInterface provideOAuthBasicAuthRestInterface(
      AppModule instance,
      Converter.Factory converterFactory,
      OkHttpClient client) {
    // Throws NullPointerException if the module returns null instead of an interface.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthBasicAuthRestInterface(converterFactory, client));
  }
}
