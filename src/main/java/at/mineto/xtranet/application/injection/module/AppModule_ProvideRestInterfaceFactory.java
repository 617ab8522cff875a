/*
 * Produces the main RestInterface for Dagger by passing a Retrofit Converter.Factory and an
 * OkHttpClient from their providers to AppModule.provideRestInterface. The OkHttpClient comes from
 * the provider supplied at construction. The result is handed to the RestClient factory alongside
 * the public and OAuth interfaces.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.data.rest.restinterface.RestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppModule_ProvideRestInterfaceFactory implements Factory<RestInterface> {
  private final AppModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideRestInterfaceFactory(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RestInterface get() {
    // Both providers are resolved, converter first, on every call, so nothing is reused here
    // between calls.
    return provideRestInterface(module, converterFactoryProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideRestInterfaceFactory create(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideRestInterfaceFactory(module, converterFactoryProvider, clientProvider);
  }

  public static RestInterface provideRestInterface(
      AppModule instance,
      Converter.Factory converterFactory,
      OkHttpClient client) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestInterface(converterFactory, client));
  }
}
